/*
 * Handles a tap on send. Over-long text only shows a toast. The microblog client is made once and
 * kept on the activity. With no token saved under TOKEN_KEY, the login page opens and nothing is
 * sent, so the user taps again after logging in. With a token, a progress dialog opens and
 * ShareSendThread sends in the background.
 */
package com.dravadex.yuerzhi.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.microblog.client.ApiVersion;
import com.microblog.client.MicroblogClient;
import com.dravadex.yuerzhi.R;

/**
 * 发送：未登录时打开微博登录页，已登录时在后台发送文字和图片
 */
final class SendClickListener implements View.OnClickListener {
	final NeteaseShareActivity activity;

	SendClickListener(NeteaseShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.shareEnabled) {
			Toast.makeText(activity, R.string.chaochuzishu, Toast.LENGTH_SHORT).show();
			return;
		}
		if (activity.shareClient == null) {
			activity.shareClient = new MicroblogClient(ApiVersion.V2);
			activity.shareClient.setCallbackUrl(NeteaseWeiboAuthActivity.CALLBACK_URL);
		}
		String token = activity.prefs.getString(NeteaseWeiboAuthActivity.TOKEN_KEY, "");
		if ("".equals(token)) {
			Intent intent = new Intent(activity, NeteaseWeiboAuthActivity.class);
			intent.putExtra("wangyi", activity.shareClient.getAuthorizeUrl());
			activity.startActivity(intent);
			return;
		}
		activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.fasongzhong));
		new ShareSendThread(activity, token).start();
	}
}
