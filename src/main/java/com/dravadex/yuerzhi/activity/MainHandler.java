/*
 * Runs the activity's UI work for message codes sent from background threads. Code 101 starts a
 * download, 123 and 124 report update progress and completion, and 137 refreshes the slide pager;
 * other codes are ignored.
 */
package com.dravadex.yuerzhi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.service.ResumeDownloadService;

final class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                // Starts ResumeDownloadService with ops 0 for the slide that NextBookThread stored
                // in currentSlide before sending this code.
                Intent intent = new Intent(this.activity, ResumeDownloadService.class);
                intent.setAction("book_download_action");
                Bundle bundle = new Bundle();
                bundle.putInt("ops", 0);
                bundle.putParcelable("TaskVO", this.activity.currentSlide);
                intent.putExtras(bundle);
                this.activity.startService(intent);
                return;
            case 123:
                // The long cast keeps downloadedLength * 100 from overflowing an int; for example,
                // 1,500,000 of 3,000,000 bytes gives 50.
                int m = (int) ((long) this.activity.downloadedLength * 100 / this.activity.apkLength);
                this.activity.m_pDialog.setProgress(m);
                return;
            case 124:
                this.activity.m_pDialog.setMessage(this.activity.getResources().getString(R.string.downloadfinish));
                // Installs the file that ApkDownloadThread wrote, after the finish message is set
                // and before the dialog is closed.
                MainActivity.installApk(this.activity, this.activity.cacheDir + "/YuErFan.apk");
                this.activity.m_pDialog.cancel();
                return;
            case 137:
                if (this.activity.pagerAdapter != null) {
                    this.activity.pagerAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
