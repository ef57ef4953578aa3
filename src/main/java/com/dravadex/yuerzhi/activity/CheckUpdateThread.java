/*
 * Asks the server whether a newer build exists, on a background thread. It gathers the device id,
 * the installed versionCode, the manifest metadata values "qudao" and "childversion", and the
 * device model, and passes them to AppAccessApi.checkUpdateUrl. The result is stored in the
 * activity's updateUrl, which ApkDownloadThread later downloads from. A non-empty result is posted
 * through updateHandler as a CheckUpdateDoneRunnable, which shows the dialog.
 */
package com.dravadex.yuerzhi.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.dravadex.yuerzhi.base.api.AppAccessApi;
import com.dravadex.yuerzhi.base.error.ServerException;

final class CheckUpdateThread extends Thread {
    final MainActivity activity;

    CheckUpdateThread(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        String deviceId;
        TelephonyManager tm = (TelephonyManager) this.activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm.getDeviceId() != null) {
            deviceId = tm.getDeviceId();
        } else {
            deviceId = "unknow";
        }
        // Stays 1 when the package info cannot be read.
        int curVersion = 1;
        try {
            curVersion = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String source = "unkown";
        String appId = "unkown";
        // A missing metadata bundle throws NullPointerException, which leaves both values at their
        // defaults. A bundle without one of the keys yields null for that value instead.
        try {
            ApplicationInfo info = this.activity.getPackageManager().getApplicationInfo(this.activity.getPackageName(), PackageManager.GET_META_DATA);
            source = info.metaData.getString("qudao");
            appId = info.metaData.getString("childversion");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        String deviceType = Build.MODEL;
        try {
            this.activity.updateUrl = AppAccessApi.checkUpdateUrl("yuerzhi", appId, source, String.valueOf(curVersion), deviceId, deviceType);
            // A null or empty result means no update, and nothing is shown.
            if (this.activity.updateUrl != null && !"".equals(this.activity.updateUrl)) {
                this.activity.updateHandler.post(new CheckUpdateDoneRunnable(this));
            }
        } catch (ServerException e) {
            e.printStackTrace();
        }
    }
}
