/*
 * Collects the installed version code, the "childversion" and "qudao" metadata and the device
 * model. It asks AppAccessApi for an update URL off the UI thread. Every run ends by posting
 * MoreUpdateResultRunnable to the activity's handler, whether or not the query succeeded.
 */
package com.dravadex.yuerzhi.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.base.api.AppAccessApi;

/**
 * 向服务端查询新版本，结果交给界面线程
 */
final class MoreUpdateThread extends Thread {
	final MoreActivity activity;
	String updateUrl;
	/**
	 * 没有新版本时的提示；查询失败时为网络连接失败
	 */
	int noUpdateText = R.string.zuixinbanben;

	MoreUpdateThread(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			PackageManager pm = activity.getPackageManager();
			PackageInfo info = pm.getPackageInfo(activity.getPackageName(), 0);
			// Any exception in this block, such as a missing metadata bundle or a failed request,
			// is handled the same way below.
			Bundle meta = pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
			updateUrl = AppAccessApi.checkUpdateUrl("yuerzhi", meta.getString("childversion"), meta.getString("qudao"),
					String.valueOf(info.versionCode), "unknow", Build.MODEL);
		} catch (Exception e) {
			e.printStackTrace();
			// updateUrl stays null in this case, because it is assigned last, so the runnable
			// shows this message instead of the dialog.
			noUpdateText = R.string.wangluolianjieshibai;
		}
		activity.handler.post(new MoreUpdateResultRunnable(this));
	}
}
