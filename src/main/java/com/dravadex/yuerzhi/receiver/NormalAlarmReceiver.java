/*
 * Receiver whose only job is to start PushService with the action that makes it fetch and show
 * today's push.
 */
package com.dravadex.yuerzhi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravadex.yuerzhi.service.PushService;

public class NormalAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent mIntent = new Intent(context, PushService.class);
		mIntent.setAction("get_pushmessage_action");
		context.startService(mIntent);	
	}

}
