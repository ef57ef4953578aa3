/*
 * Shows a banner ad's web page, given by the "url" extra, in a WebView with JavaScript enabled.
 * The chrome client and web client both take this activity, and loadingView holds the progress
 * view from the layout. The back button is wired to CoverADBackListener.
 */
package com.dravadex.yuerzhi.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.yuerzhi.R;

/**
 * 轮播广告的网页
 */
public class CoverADArticleActivity extends BaseActivity {
	View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		WebView webView = (WebView) findViewById(R.id.webView1);
		loadingView = findViewById(R.id.categoryListview);
		((Button) findViewById(R.id.button_fanhui)).setOnClickListener(new CoverADBackListener(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new CoverADChromeClient(this));
		// The same client as the goods page: links stay inside, a load error shows the error view.
		webView.setWebViewClient(new GoodsDetailWebViewClient(this));
		// The launching intent must carry a "url" string extra, which is loaded as given.
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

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
