/*
 * Exercises QuickNapScreen, the screen the launch intent opens, under Robolectric: choosing
 * minutes on the ruler, starting, pausing and stopping the countdown, and resuming a nap stored
 * through DBHelper. Static helpers open the screen, read its minute and second texts and drag the
 * ruler, and the other screen tests reuse open, text, visible and startThreeMinutes to reach their
 * own screens. The countdown runs on a real timer thread, so waitUntilShown sleeps in real time
 * and idles the main looper between checks. Alarm times are checked against clock readings taken
 * before and after the start.
 */
package com.ralverex.kitchentimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralverex.kitchentimer.services.AlarmReceiver;
import com.ralverex.kitchentimer.util.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class QuickNapScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    static QuickNapScreen open() {
        // Built with the launcher's own intent, so the screen starts as it would from the home
        // screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralverex.kitchentimer");
        QuickNapScreen screen = Robolectric.buildActivity(QuickNapScreen.class, launch).setup().get();
        // Runs work queued on the main looper during setup before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static String shown(QuickNapScreen screen) {
        return text(screen, R.id.minuteText) + ":" + text(screen, R.id.secondsText);
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static boolean visible(android.app.Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Drags the ruler leftwards by {@code dx} pixels, as a finger would, in two moves. */
    static void drag(QuickNapScreen screen, float dx) {
        View ruler = screen.findViewById(R.id.timer_ruler);
        // With dx 1050 the finger goes down at x 1050, moves to 525, then to 0, while y stays at
        // 10.
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, dx, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, dx / 2, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 10, 0));
    }

    /** Starts a nap of three minutes: on the default 320 px screen, 1050 px of drag reads 3.2. */
    static QuickNapScreen startThreeMinutes() {
        QuickNapScreen screen = open();
        drag(screen, 1050);
        screen.findViewById(R.id.start_text).performClick();
        return screen;
    }

    static int shownSeconds(QuickNapScreen screen) {
        // A display of 02:58 gives 2 * 60 + 58 = 178 seconds.
        return Integer.parseInt(text(screen, R.id.minuteText)) * 60 + Integer.parseInt(text(screen, R.id.secondsText));
    }

    /** Lets the countdown's timer thread tick until the screen shows at most the given seconds. */
    static int waitUntilShown(QuickNapScreen screen, int seconds) throws InterruptedException {
        // At most 50 rounds of 100 ms, about five seconds of real time, before the assertion below
        // fails.
        for (int i = 0; i < 50 && shownSeconds(screen) > seconds; i++) {
            Thread.sleep(100);
            // Robolectric's main looper runs nothing until it is idled, so this lets queued
            // display updates reach the views.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shownSeconds(screen) <= seconds);
        return shownSeconds(screen);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
    }

    @Test
    public void launchShowsAnEmptyNapAndAsksForStorage() {
        QuickNapScreen screen = open();
        assertEquals("00:00", shown(screen));
        assertTrue(visible(screen, R.id.start_text));
        assertFalse(visible(screen, R.id.pause_text));
        assertFalse(visible(screen, R.id.stop_text));
        assertEquals("You need to allow READ_EXTERNAL_STORAGE for the alarm sound to work.",
                ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void draggingTheRulerChoosesTheMinutes() {
        QuickNapScreen screen = open();
        drag(screen, 1050);
        assertEquals("03:00", shown(screen));
    }

    @Test
    public void startSchedulesTheAlarmAndCountsDown() throws Exception {
        long before = System.currentTimeMillis();
        QuickNapScreen screen = startThreeMinutes();

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The exact moment of scheduling is unknown, so the trigger must lie 180,000 ms after some
        // instant between the two clock readings.
        assertTrue(alarm.getTriggerAtMs() >= before + 180_000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 180_000);
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertFalse(visible(screen, R.id.start_text));
        assertTrue(visible(screen, R.id.pause_text) && visible(screen, R.id.stop_text));
        // The ruler and the settings icon are switched off while the nap counts down.
        assertFalse(((RulerView) screen.findViewById(R.id.timer_ruler)).isEnabled());
        assertFalse(screen.findViewById(R.id.settingsImg).isClickable());

        // From 03:00 the display must reach 02:58 within the wait, yet still be above 02:50.
        assertTrue(waitUntilShown(screen, 178) > 170);
    }

    @Test
    public void startWithoutMinutesOnlyAsks() {
        QuickNapScreen screen = open();
        screen.findViewById(R.id.start_text).performClick();
        assertEquals("Swipe on the ruler on the top to set the time first", ShadowToast.getTextOfLatestToast());
        assertNull(alarms().peekNextScheduledAlarm());
        assertNull(new DBHelper(app).getQuickNapTime());
    }

    @Test
    public void pauseKeepsTheRemainingTimeAcrossScreens() throws Exception {
        QuickNapScreen screen = startThreeMinutes();
        // Waiting until 179 or less makes sure the pause lands after at least one tick.
        waitUntilShown(screen, 179);
        screen.findViewById(R.id.pause_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int paused = shownSeconds(screen);
        assertNull(alarms().peekNextScheduledAlarm());
        assertTrue(visible(screen, R.id.start_text));

        // A new screen shows the same remaining seconds, so pausing keeps them beyond the first
        // activity.
        QuickNapScreen again = open();
        assertEquals(paused, shownSeconds(again));
        long before = System.currentTimeMillis();
        again.findViewById(R.id.start_text).performClick();
        // For example, 178 paused seconds must put the new trigger 178,000 ms after the click.
        long remaining = 1000L * paused;
        long at = alarms().peekNextScheduledAlarm().getTriggerAtMs();
        assertTrue(at >= before + remaining && at <= System.currentTimeMillis() + remaining);
    }

    @Test
    public void stopCancelsAndForgetsTheNap() {
        QuickNapScreen screen = startThreeMinutes();
        screen.findViewById(R.id.stop_text).performClick();
        assertNull(alarms().peekNextScheduledAlarm());
        assertNull(new DBHelper(app).getQuickNapTime());
        assertEquals("00:00", shown(screen));
        assertTrue(visible(screen, R.id.start_text));
    }

    @Test
    public void reopenedScreenCountsOnFromTheStoredStart() throws Exception {
        startThreeMinutes();
        // Backdating start_time by two minutes, in DBHelper's pattern, leaves 60 of the 180
        // seconds. The reopened screen must then show 59 or less, but more than 50.
        String twoMinutesAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 120_000));
        new DBHelper(app).getWritableDatabase().execSQL("UPDATE quicknap SET start_time = ?", new Object[] {twoMinutesAgo});

        QuickNapScreen again = open();
        assertTrue(waitUntilShown(again, 59) > 50);
        assertTrue(visible(again, R.id.stop_text));
    }

    @Test
    public void differenceBorrowsAndWrapsPastMidnight() {
        QuickNapScreen screen = open();
        // The arguments pair up as the hours, minutes and seconds of a later and an earlier time.
        // 10:05:20 minus 9:50:40 borrows to give 0:14:40, and 00:01:10 minus 23:59:40 wraps past
        // midnight to give 0:1:30. The parts are not zero-padded.
        assertEquals("0:14:40", screen.getDifference(10, 9, 5, 50, 20, 40));
        assertEquals("0:1:30", screen.getDifference(0, 23, 1, 59, 10, 40));
        assertEquals("0:0:50", screen.getDifference(10, 9, 0, 59, 10, 20));
    }
}
