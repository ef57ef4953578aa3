/*
 * Holds the application singleton, a static list of opened screens and the folders the app uses on
 * external storage. onCreate sets the singleton, installs CrashLogHandler and starts three upload
 * services. Each path getter builds on getRootPath, creates its folder when missing and returns
 * the path. getCacheDirPath alone falls back to the app's internal cache directory instead of
 * throwing.
 */
package com.dravadex.yuerzhi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.dravadex.yuerzhi.base.error.NoSdCardException;
import com.dravadex.yuerzhi.config.AppConfig;
import com.dravadex.yuerzhi.service.AppUsePathService;
import com.dravadex.yuerzhi.service.CrashReportService;
import com.dravadex.yuerzhi.service.UserInfoService;

import java.io.File;
import java.util.ArrayList;

/**
 * 应用入口：存储路径、打开的界面列表、未捕获异常的处理
 */
public class YuerzhiApplication extends Application {

	/**
	 * Null until onCreate runs; the fallback in getCacheDirPath dereferences it, so that fallback
	 * needs onCreate to have run first.
	 */
	private static YuerzhiApplication instance;

	/**
	 * Every BaseActivity adds itself in onCreate; entries leave only when exit clears the whole
	 * list after finishing each one.
	 */
	private static ArrayList<Activity> activities = new ArrayList<Activity>();

	public static YuerzhiApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Set before the services are started, so exceptions thrown later on any thread of this
		// process go to the crash log.
		Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler(this));
		// 上传上次留下的错误日志、使用记录和用户信息
		startService(new Intent(this, CrashReportService.class).setAction("crash_report_action"));
		startService(new Intent(this, AppUsePathService.class).setAction("app_info_action"));
		startService(new Intent(this, UserInfoService.class).setAction("user_info_action"));
	}

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 退出：关闭记录下的所有界面
	 */
	public static void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}

	/**
	 * sd卡上的应用根目录，不存在时创建
	 */
	public static String getRootPath() throws NoSdCardException {
		// Without mounted external storage every folder getter throws NoSdCardException, since
		// each one calls this method first.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			throw new NoSdCardException();
		}
		return makeDir(new File(Environment.getExternalStorageDirectory(), "yuerzhi"));
	}

	public static String getStoragePath() throws NoSdCardException {
		return makeDir(new File(getRootPath(), "storage"));
	}

	public static String getZipPath() throws NoSdCardException {
		return makeDir(new File(getRootPath(), "zip"));
	}

	public static String getAppUsePath() throws NoSdCardException {
		return makeDir(new File(getRootPath(), "appuse"));
	}

	public static String getCrashLogPath() throws NoSdCardException {
		return makeDir(new File(getRootPath(), "crash"));
	}

	public static String getUserInfoPath() throws NoSdCardException {
		return makeDir(new File(getRootPath(), "userinfo"));
	}

	public static String getPictureDir(String folder) throws NoSdCardException {
		// folder becomes a subfolder of "picture", and mkdirs creates both levels, e.g. folder
		// "zazhi" gives ".../yuerzhi/picture/zazhi".
		return makeDir(new File(getRootPath(), "picture" + File.separator + folder));
	}

	/**
	 * 缓存目录：有sd卡时在sd卡上，否则用应用自己的缓存目录
	 */
	public static String getCacheDirPath() {
		try {
			// The result is also stored in AppConfig.cacheDir, so that field holds the path chosen
			// by the most recent call.
			AppConfig.cacheDir = makeDir(new File(getRootPath(), "cache"));
		} catch (NoSdCardException e) {
			AppConfig.cacheDir = instance.getCacheDir().getPath();
		}
		return AppConfig.cacheDir;
	}

	private static String makeDir(File dir) {
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath();
	}
}
