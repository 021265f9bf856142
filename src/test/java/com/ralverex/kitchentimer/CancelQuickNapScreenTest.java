/*
 * Follows a quick nap from its alarm firing to the ringing CancelQuickNapScreen under Robolectric
 * and checks what ringing changes: sound source, volume, vibration, the ongoing notification, the
 * keyguard and the stored nap. napEnds replays each hop the system would make, from the scheduled
 * alarm through AlarmReceiver and QuickSleepService to the activity they start, and asserts each
 * target on the way. The tests then reach the screen's player by reflection and compare shadow
 * state before and after stop, back, or settings written to SharedPreferences and the
 * general_settings table.
 */
package com.ralverex.kitchentimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.ralverex.kitchentimer.services.QuickSleepService;
import com.ralverex.kitchentimer.util.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileNotFoundException;

@RunWith(RobolectricTestRunner.class)
public class CancelQuickNapScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = app.getSystemService(AudioManager.class);

    @Before
    public void registerThePhonesRingtone() {
        // Without registered media info the shadow player cannot use this URI. It is the sound any
        // test may end up on, so each test gets it before running.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** Starts a nap, fires its alarm and does the phone's part up to the screen it opens. */
    private ActivityController<CancelQuickNapScreen> napEnds() {
        QuickNapScreenTest.startThreeMinutes();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Firing sends the alarm's PendingIntent, and idling the main looper then delivers it to
        // AlarmReceiver.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records startService, so the service is built by hand from the recorded
        // intent and its onStartCommand is run with flags 0 and start id 1.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(QuickSleepService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(QuickSleepService.class, service).create().startCommand(0, 1);
        Intent ringing = shadowOf(app).getNextStartedActivity();
        assertEquals(CancelQuickNapScreen.class.getName(), ringing.getComponent().getClassName());
        // setup drives the screen through create, start and resume, as when the system opens it.
        return Robolectric.buildActivity(CancelQuickNapScreen.class, ringing).setup();
    }

    private static MediaPlayer player(CancelQuickNapScreen screen) {
        // Reads the private mediaPlayer field by reflection, so renaming that field breaks each
        // test that uses this helper.
        return ReflectionHelpers.getField(screen, "mediaPlayer");
    }

    private boolean vibrating() {
        return shadowOf(app.getSystemService(Vibrator.class)).isVibrating();
    }

    private boolean keyguardEnabled() {
        return shadowOf(app.getSystemService(KeyguardManager.class).newKeyguardLock("any")).isEnabled();
    }

    @Test
    public void theEndedNapRingsUntilStopped() {
        // Volume 3 is the baseline that ending the alarm must bring back after the screen raises
        // music to its maximum.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // Marks the device as locked before the screen opens; the screen must then have disabled
        // the keyguard.
        shadowOf(app.getSystemService(KeyguardManager.class)).setinRestrictedInputMode(true);
        CancelQuickNapScreen screen = napEnds().get();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The screen's notification is looked up under id 127. The ongoing flag keeps it from
        // being dismissed by a swipe.
        Notification notification = shadowOf(notifications).getNotification(127);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertTrue(QuickSleepService.started);
        // Ringing clears the stored nap from the database.
        assertNull(new DBHelper(app).getQuickNapTime());
        MediaPlayer player = player(screen);
        assertEquals(Settings.System.DEFAULT_RINGTONE_URI, shadowOf(player).getSourceUri());
        assertTrue(player.isPlaying() && player.isLooping());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(vibrating());
        assertFalse(keyguardEnabled());

        TelephonyManager phone = app.getSystemService(TelephonyManager.class);
        // Call-state changes reach the screen through the shadow: ringing must pause playback and
        // idle must resume it.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(player.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(player.isPlaying());
        // Both volume keys must be reported as consumed, on press and on release.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertTrue(screen.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));

        // Stop must undo the effects checked above in one go: the player is released to END,
        // vibration is off, volume is back to 3, the notification is gone, the flag is cleared,
        // the keyguard is back on and the activity is finishing.
        screen.findViewById(R.id.stop_text).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(vibrating());
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertNull(shadowOf(notifications).getNotification(127));
        assertFalse(QuickSleepService.started);
        assertTrue(keyguardEnabled());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backClosesTheRingingScreenAndItsDestroyEndsTheAlarm() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        ActivityController<CancelQuickNapScreen> ringing = napEnds();
        MediaPlayer player = player(ringing.get());
        // Back is sent as a down and up pair, the sequence that triggers back handling.
        ringing.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ringing.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ringing.get().isFinishing());

        // Cleanup is checked only after the lifecycle runs through pause, stop and destroy, as the
        // system does after finish.
        ringing.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(vibrating());
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void withoutTheAlarmExtraTheScreenStaysSilent() {
        // A nap is stored so the test can show that the screen leaves it alone when it is not
        // ringing.
        new DBHelper(app).insertQuickNapData("01/02/2026 0:3:00", 3);
        // The intent lacks the ALARM_ACTION extra that QuickSleepService adds.
        CancelQuickNapScreen screen = Robolectric.buildActivity(CancelQuickNapScreen.class,
                new Intent(app, CancelQuickNapScreen.class)).setup().get();
        assertNull(player(screen));
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        assertNotNull(new DBHelper(app).getQuickNapTime());
        assertTrue(QuickNapScreenTest.visible(screen, R.id.stop_text));
    }

    @Test
    public void aMusicFileRingsWithoutVibrationWhenSwitchedOff() {
        // vibrationOn is the preference the settings checkbox writes; false here must keep the
        // vibrator off while the file plays.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("vibrationOn", false).commit();
        new DBHelper(app).getWritableDatabase().execSQL(
                "UPDATE general_settings SET quicknap_sound_from_music = ?, quicknap_sound_path = ?",
                new Object[] {1, "/mnt/sdcard/nap.mp3"});
        // The stored path starts with /mnt, yet the player must get /sdcard/nap.mp3, so the screen
        // drops that prefix. Only this form is given media info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/nap.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        CancelQuickNapScreen screen = napEnds().get();
        assertEquals(DataSource.toDataSource("/sdcard/nap.mp3"), shadowOf(player(screen)).getDataSource());
        assertTrue(player(screen).isPlaying());
        assertFalse(vibrating());
    }

    @Test
    public void aMissingMusicFileAndRemovedRingtoneGiveWayToTheDefaultRingtone() {
        new DBHelper(app).getWritableDatabase().execSQL(
                "UPDATE general_settings SET quicknap_sound_from_music = ?, quicknap_sound_path = ?",
                new Object[] {1, "/sdcard/gone.mp3"});
        // The shadow player throws FileNotFoundException on this path, as it would for a deleted
        // file.
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/gone.mp3"), new FileNotFoundException());
        // This picked ringtone has no media info either, so both choices fail and the screen must
        // fall back to the default ringtone at full volume.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("fakeCallRingtone", "file:///sdcard/Ringtones/removed.ogg").commit();
        MediaPlayer player = player(napEnds().get());
        assertEquals(Settings.System.DEFAULT_RINGTONE_URI, shadowOf(player).getSourceUri());
        assertTrue(player.isPlaying());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
