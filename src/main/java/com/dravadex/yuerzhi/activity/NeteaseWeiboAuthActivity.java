/*
 * Shows the microblog authorization page. Its URL comes from the "wangyi" intent extra and loads
 * in a JavaScript-enabled WebView whose navigation is handled by WeiboAuthWebViewClient. Before
 * the page loads, the MicroblogClient is created for API V2 with this class's callback URL, and
 * authHandler is bound to the activity for messages.
 */
package com.dravadex.yuerzhi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.microblog.client.ApiVersion;
import com.microblog.client.MicroblogClient;
import com.microblog.client.auth.AuthHelper;
import com.umeng.analytics.MobclickAgent;
import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.utils.Preferences;

/**
 * 网易微博认证界面
 * 
 */
public class NeteaseWeiboAuthActivity extends BaseActivity {
	/**
	 * Package-private, so other classes in this package can read these constants.
	 */
	static final String CALLBACK_URL = "http://www.callback.example";
	static final String TOKEN_KEY = "wangyi_token";
	private WebView webView;
	Preferences prefs;
	AuthHelper authHelper;
	MicroblogClient weiboClient;
	
	Handler authHandler = new WeiboAuthHandler(this);
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wangyiauth);
		prefs = new Preferences(this);
	
		weiboClient = new MicroblogClient(ApiVersion.V2);
		// The client is fully configured before loadUrl below runs.
		weiboClient.setCallbackUrl(CALLBACK_URL);
		
		Intent intent=this.getIntent();
		String url=intent.getStringExtra("wangyi");
		
		webView=(WebView)findViewById(R.id.webView1);
		// Focus lets the page's input fields take typing.
		webView.requestFocus();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WeiboAuthWebViewClient(this));
		webView.loadUrl(url);
	}
	
	//以下是友盟统计

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
	}
	
}
