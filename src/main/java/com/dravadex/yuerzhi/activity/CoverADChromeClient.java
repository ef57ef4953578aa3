/*
 * Web chrome client that shows the activity's loading view while a page loads and hides it once
 * progress reaches 100.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class CoverADChromeClient extends WebChromeClient{

	final CoverADArticleActivity activity;
	
	CoverADChromeClient(CoverADArticleActivity activity){
		super();
		this.activity = activity;
	}
	
	// 网页加载进度
	@Override
	public void onProgressChanged(WebView view, int newProgress) {

		// Any value below 100 makes the view visible again, so a new navigation brings the
		// indicator back.
		if (newProgress == 100) {
			activity.loadingView.setVisibility(View.GONE);
		} else {
			activity.loadingView.setVisibility(View.VISIBLE);
		}
	}
}
