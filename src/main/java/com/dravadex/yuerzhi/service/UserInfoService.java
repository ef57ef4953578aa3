/*
 * Service that finds the user-info directory when created and, for each start carrying
 * "user_info_action", starts a UserInfoUploadTask thread with this service.
 */
package com.dravadex.yuerzhi.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.base.error.NoSdCardException;

public class UserInfoService extends Service {
	String userInfoPath;
	
	@Override
	public void onCreate() {
		super.onCreate();
		try {
			// With no SD card the exception is swallowed and userInfoPath stays null.
			userInfoPath = YuerzhiApplication.getUserInfoPath();
		} catch (NoSdCardException e) {
			e.printStackTrace();
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Null intents and other actions are ignored without stopping the service.
		if(intent != null && "user_info_action".equals(intent.getAction())){
			new UserInfoUploadTask(this, (byte) 0).start();
		}
	}

}
