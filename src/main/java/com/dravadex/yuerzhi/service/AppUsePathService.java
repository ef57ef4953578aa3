/*
 * Service that resolves the app-use log directory once when created and, for each start carrying
 * "app_info_action", runs an AppUseUploadTask thread that uploads the logs and then stops the
 * service.
 */
package com.dravadex.yuerzhi.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.base.error.NoSdCardException;

public class AppUsePathService extends Service {
	String appUsePath;
	
	@Override
	public void onCreate() {
		super.onCreate();
		try {
			// With no SD card the exception is swallowed and appUsePath stays null, which the
			// upload task still receives.
			appUsePath = YuerzhiApplication.getAppUsePath();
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
		// Each matching start launches its own thread, so two quick starts run two uploads over
		// the same directory.
		if(intent != null && "app_info_action".equals(intent.getAction())){
			new AppUseUploadTask(this).start();
		}
	}
}
