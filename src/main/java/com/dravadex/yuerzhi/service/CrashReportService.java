/*
 * Service that finds the crash-log directory when created and, for each start carrying
 * "crash_report_action", starts a CrashUploadTask that uploads the logs and then stops the
 * service.
 */
package com.dravadex.yuerzhi.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.base.error.NoSdCardException;

public class CrashReportService extends Service {
	String crashLogPath;
	
	@Override
	public void onCreate() {
		super.onCreate();
		try {
			// With no SD card the exception is swallowed and crashLogPath stays null for the
			// upload thread.
			crashLogPath = YuerzhiApplication.getCrashLogPath();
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
		// Intents that are null or carry another action are ignored, and the service keeps
		// running.
		if(intent != null && "crash_report_action".equals(intent.getAction())){
			new CrashUploadTask(this).start();
		}
	}
}
