/*
 * Runs on the main thread after MoreUpdateThread. A null or empty updateUrl means there is nothing
 * to offer, so noUpdateText is shown: "latest version" normally, "network failed" if the query
 * threw. Otherwise a dialog offers the update, and its OK button opens the URL through
 * ApkLinkClickListener.
 */
package com.dravadex.yuerzhi.activity;

import android.app.AlertDialog;
import android.widget.Toast;

import com.dravadex.yuerzhi.R;

/**
 * 有新版本时询问是否下载，否则提示已是最新版本（查询失败时提示网络连接失败）
 */
final class MoreUpdateResultRunnable implements Runnable {
	final MoreUpdateThread thread;

	MoreUpdateResultRunnable(MoreUpdateThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		if (thread.updateUrl == null || "".equals(thread.updateUrl)) {
			Toast.makeText(thread.activity, thread.noUpdateText, Toast.LENGTH_SHORT).show();
		} else {
			new AlertDialog.Builder(thread.activity).setTitle(R.string.prompt).setMessage(R.string.shifougengxin)
					.setPositiveButton(R.string.ok, new ApkLinkClickListener(thread.activity, thread.updateUrl))
					.setNegativeButton(R.string.quxiaogengxin, null).show();
		}
	}
}
