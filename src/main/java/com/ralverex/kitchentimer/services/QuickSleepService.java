/*
 * Sets the static started flag, then opens CancelQuickNapScreen in a new task with the quick nap
 * value under ALARM_ACTION, and stops itself at once, so the flag stays set after the service has
 * ended.
 */
package com.ralverex.kitchentimer.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralverex.kitchentimer.CancelQuickNapScreen;
import com.ralverex.kitchentimer.util.IConstants;

/**Opens the ringing quick nap screen; CancelQuickNapScreen clears started when it is stopped*/
public class QuickSleepService extends Service {

	public static boolean started = false;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		started = true;
		Intent alarmIntent = new Intent(this, CancelQuickNapScreen.class);
		// A service has no task of its own, so Android needs this flag to start an activity from
		// it.
		alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		alarmIntent.putExtra(IConstants.ALARM_ACTION, IConstants.QUICKNAP_ALARM);
		startActivity(alarmIntent);
		stopSelf();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
