/*
 * Handles the result of ShareSendThread on the handler's thread. The progress dialog is dismissed
 * either way; what 1 closes the share screen, and any other value leaves it open for another try.
 */
package com.dravadex.yuerzhi.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dravadex.yuerzhi.R;

/**
 * 发送结果：关闭进度框并提示，成功后关闭分享界面
 */
final class ShareMessageHandler extends Handler {
	final NeteaseShareActivity activity;

	ShareMessageHandler(NeteaseShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (msg.what == 1) {
			Toast.makeText(activity, R.string.fenxiangchenggong, Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			Toast.makeText(activity, R.string.fenxiangshibai, Toast.LENGTH_SHORT).show();
		}
	}
}
