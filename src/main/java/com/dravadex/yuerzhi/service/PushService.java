/*
 * Service started by the alarm and receivers; on "get_pushmessage_action" it records the current
 * hour, picks a random delay, and starts a PushNotifyThread that reads pushList, handler,
 * preferences and randomDelay from this object.
 */
package com.dravadex.yuerzhi.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.dravadex.yuerzhi.utils.Preferences;
import com.dravadex.yuerzhi.vo.PushVO;

import java.util.Calendar;
import java.util.List;

public class PushService extends Service {
	
	public List<PushVO> pushList;
	
	Handler handler = new Handler();
	
	Preferences preferences; 
	
	private int currentHour = 0;
	
	int randomDelay = 0;
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Rebuilt on every start before the thread is made, so the thread and its task always find
		// it set.
		preferences = new Preferences(getApplicationContext());
		String action = "";
		if(intent != null && intent.getAction() != null){
			action = intent.getAction();
		}
		Calendar calendar = Calendar.getInstance();
		currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		// Math.random() is in [0, 1), so the delay is 0 to 599,999 ms; for example 0.25 gives
		// 150,000 ms.
		randomDelay = Double.valueOf(600000d*Math.random()).intValue();
		// Other actions, or a null intent, still refresh the hour and delay but start no fetch.
		if("get_pushmessage_action".equals(action)){
			new PushNotifyThread(this,currentHour).start();
			preferences.putInt("mHour", currentHour);
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The base implementation calls onStart, which is where the work happens.
		return super.onStartCommand(intent, flags, startId);
	}

}
