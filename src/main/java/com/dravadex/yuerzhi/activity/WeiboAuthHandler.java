/*
 * Toasts whether login worked, with what 1 meaning success and anything else failure, then always
 * finishes the login screen.
 */
package com.dravadex.yuerzhi.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dravadex.yuerzhi.R;

/**
 * 登录结果提示，然后回到分享界面
 */
final class WeiboAuthHandler extends Handler {
	final NeteaseWeiboAuthActivity activity;

	WeiboAuthHandler(NeteaseWeiboAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Toast.makeText(activity, msg.what == 1 ? R.string.denglu_chenggong : R.string.denglu_shibai,
				Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
