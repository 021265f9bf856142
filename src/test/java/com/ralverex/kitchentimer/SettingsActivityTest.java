/*
 * Opens SettingsActivity the way the user does, through the nap screen's settings icon. It checks
 * that the screen's controls write the vibrationOn and fakeCallRingtone preferences, start the
 * system ringtone picker and the outside links, and finish on back. The second test opens all
 * three screens and, after the main looper runs, checks that each banner slot holds a
 * com.facebook.ads AdView as its first child.
 */
package com.ralverex.kitchentimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Its last path segment, chime.ogg, is the label the settings screen must show once this
     * ringtone is picked.
     */
    private final Uri picked = Uri.parse("file:///sdcard/Ringtones/chime.ogg");

    @Before
    public void registerThePhonesRingtones() {
        // Both sources get media info, so a shadow MediaPlayer given either one can prepare.
        for (Uri uri : new Uri[] {Settings.System.DEFAULT_RINGTONE_URI, picked}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
    }

    private SettingsActivity openFromTheNapScreen() {
        QuickNapScreen nap = QuickNapScreenTest.open();
        nap.findViewById(R.id.settingsImg).performClick();
        // The nap screen's click only records the intent; it is replayed here to build
        // SettingsActivity.
        Intent open = shadowOf(nap).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
    }

    @Test
    public void settingsSaveVibrationAndRingtoneAndLinkOut() {
        SettingsActivity settings = openFromTheNapScreen();
        CheckBox vibration = settings.findViewById(R.id.vibrationOnCheckbox);
        assertTrue(vibration.isChecked());
        vibration.performClick();
        // Reading with a default of true means that false can only come from the click's write.
        assertFalse(prefs.getBoolean("vibrationOn", true));
        assertEquals("Default (None)", QuickNapScreenTest.text(settings, R.id.ringtoneValText));

        settings.findViewById(R.id.ringtonDownIconImg).performClick();
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        // With nothing saved yet, the picker opens on the default ringtone.
        assertEquals(Settings.System.DEFAULT_RINGTONE_URI, picker.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
        // Delivers the picker's answer to the screen's result handling, as the system would.
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
        assertEquals(picked.toString(), prefs.getString("fakeCallRingtone", null));
        assertEquals("chime.ogg", QuickNapScreenTest.text(settings, R.id.ringtoneValText));

        settings.findViewById(R.id.settingShare).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ralverex.kitchentimer",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        settings.findViewById(R.id.settingSeeMore).performClick();
        assertEquals(Uri.parse("market://search?q=pub:\"Example Publisher\""), shadowOf(settings).getNextStartedActivity().getData());
        settings.findViewById(R.id.backImg).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void everyScreensBannerSlotEndsWithTheFallbackBanner() {
        QuickNapScreen nap = QuickNapScreenTest.open();
        Activity ringing = Robolectric.buildActivity(CancelQuickNapScreen.class).setup().get();
        Activity settings = openFromTheNapScreen();
        // Idles the main looper so callbacks posted during the three setups, such as ad load
        // results, run before the slots are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ViewGroup) nap.findViewById(R.id.add_banner)).getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(((ViewGroup) ringing.findViewById(R.id.add_banner)).getChildAt(0) instanceof com.facebook.ads.AdView);
        // The settings layout names its slot addbanner, not add_banner.
        assertTrue(((ViewGroup) settings.findViewById(R.id.addbanner)).getChildAt(0) instanceof com.facebook.ads.AdView);
    }
}
