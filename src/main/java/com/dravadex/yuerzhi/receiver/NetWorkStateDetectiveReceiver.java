/*
 * Receiver for connectivity changes that, once a network is present, sets the repeating
 * PushService alarm and starts the service directly, the same steps the boot receiver takes.
 */
package com.dravadex.yuerzhi.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import com.dravadex.yuerzhi.service.PushService;

public class NetWorkStateDetectiveReceiver extends BroadcastReceiver {
	private PendingIntent alarmIntent;

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast that lacks the extra reads as false, so it is treated as connected.
		boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
		if(!noConnectivity){
			// Matches the boot receiver's PendingIntent, so the alarm is reset to start now rather
			// than duplicated.
			alarmIntent = PendingIntent.getService(context, 0, new Intent(context, PushService.class).setAction("get_pushmessage_action"), 0);
			long firstTime = SystemClock.elapsedRealtime();
			AlarmManager am = (AlarmManager) context .getSystemService(Context.ALARM_SERVICE);
			// Repeats every 2,340,000 ms (39 minutes), woken from sleep because
			// ELAPSED_REALTIME_WAKEUP is used.
			am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, 39 * 60 * 1000L, alarmIntent);
			Intent mIntent = new Intent(context, PushService.class);
			mIntent.setAction("get_pushmessage_action");
			context.startService(mIntent);	
		}
	}
}
