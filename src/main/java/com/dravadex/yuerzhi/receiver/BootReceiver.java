/*
 * Receiver that schedules a repeating wake-up alarm that starts PushService, then also starts the
 * service at once so a push check runs without waiting for the alarm.
 */
package com.dravadex.yuerzhi.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.dravadex.yuerzhi.service.PushService;

public class BootReceiver extends BroadcastReceiver {
	private PendingIntent alarmIntent;
	@Override
	public void onReceive(Context context, Intent intent) {
		// Request code 0 and the same service intent as the network receiver, so both build
		// matching PendingIntents and setRepeating replaces the earlier alarm rather than adding a
		// second one.
		alarmIntent = PendingIntent.getService(context, 0,
				new Intent(context, PushService.class).setAction("get_pushmessage_action"), 0);
		long firstTime = SystemClock.elapsedRealtime();
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The first trigger is the current elapsed time; the interval 39 * 60 * 1000 = 2,340,000
		// ms is 39 minutes.
		am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime,
				39 * 60 * 1000L, alarmIntent);
		Intent mIntent = new Intent(context, PushService.class);
		mIntent.setAction("get_pushmessage_action");
		context.startService(mIntent);
	}
}
