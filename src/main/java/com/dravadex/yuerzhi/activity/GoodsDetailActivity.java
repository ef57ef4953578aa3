/*
 * Shows a product page in a WebView. The address comes from the "url" intent extra, JavaScript is
 * enabled, and page events go to GoodsDetailChromeClient and GoodsDetailWebViewClient, each given
 * this activity. The back button is handled by GoodsDetailBackListener.
 */
package com.dravadex.yuerzhi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.yuerzhi.R;

/**
 * 商品详情界面
 */
public class GoodsDetailActivity extends BaseActivity {

	private Button backButton;
	private WebView webView;
	LinearLayout categoryList;
	private ProgressBar waitProgress;
	private TextView loadingText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		webView=(WebView)findViewById(R.id.webView1);
		loadingText=(TextView)findViewById(R.id.jiazai);
		waitProgress=(ProgressBar)findViewById(R.id.wait_pb);
		categoryList=(LinearLayout)findViewById(R.id.categoryListview);
		backButton = (Button) this.findViewById(R.id.button_fanhui);  
		backButton.setOnClickListener(new GoodsDetailBackListener(this));
		
		/*********************** 做网页的访问和处理 ************************/
		Intent intent=this.getIntent();
		String url=intent.getStringExtra("url");
		// Focus lets the page take key and text input.
		webView.requestFocus();
		webView.getSettings().setJavaScriptEnabled(true);

		// Both clients are set before loadUrl, so they already receive the events of the first
		// load.
		webView.setWebChromeClient(new GoodsDetailChromeClient(this));
		webView.setWebViewClient(new GoodsDetailWebViewClient(this));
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
