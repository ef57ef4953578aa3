/*
 * Watches the login WebView for the callback URL. Other URLs return false so the WebView loads
 * them itself, while the callback is consumed by returning true. A non-null token is stored under
 * TOKEN_KEY, where SendClickListener looks for it, and authHandler gets 1 or 0.
 */
package com.dravadex.yuerzhi.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.microblog.client.auth.AuthHelper;

/**
 * 登录页打开回调地址时，用其中的 code 换取 token 并保存
 */
final class WeiboAuthWebViewClient extends WebViewClient {
	final NeteaseWeiboAuthActivity activity;

	WeiboAuthWebViewClient(NeteaseWeiboAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (activity.authHelper == null) {
			activity.authHelper = new AuthHelper(activity.weiboClient);
		}
		if (!activity.authHelper.isCallback(url)) {
			return false;
		}
		String token = activity.authHelper.requestToken(url);
		if (token != null) {
			activity.prefs.putString(NeteaseWeiboAuthActivity.TOKEN_KEY, token);
		}
		activity.authHandler.sendEmptyMessage(token != null ? 1 : 0);
		return true;
	}
}
