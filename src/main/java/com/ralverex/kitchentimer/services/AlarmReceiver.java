package com.ralverex.kitchentimer.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralverex.kitchentimer.util.IConstants;

/**Receives the quick nap's alarm when the nap ends and starts the service that rings it*/
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (IConstants.QUICKNAP_ALARM.equals(intent.getStringExtra(IConstants.ALARM_TYPE)))
			context.startService(new Intent(context, QuickSleepService.class));
	}
}
