/*
 * Checks GoodsDetailActivity and CoverADArticleActivity, both opened with a "url" extra. Each must
 * load that URL in webView1, hide categoryListview at progress 100, show "页面加载失败" inside the
 * WebView on a load error, and finish on button_fanhui. The loop closes each controller before it
 * builds the next.
 */
package com.dravadex.yuerzhi.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dravadex.yuerzhi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {

	@Test
	public void bothWebScreensLoadAndShowTheErrorView() {
		String url = "http://img.example/html/ad/2.html";
		for (Class<? extends Activity> cls : java.util.List.of(GoodsDetailActivity.class, CoverADArticleActivity.class)) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("url", url);
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
			Activity a = c.get();
			WebView web = (WebView) a.findViewById(R.id.webView1);
			View loading = a.findViewById(R.id.categoryListview);
			assertEquals(url, shadowOf(web).getLastLoadedUrl());
			// Calls the clients that the activity installed directly, because the Robolectric
			// WebView loads no pages.
			shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
			assertEquals(View.GONE, loading.getVisibility());
			shadowOf(web).getWebViewClient().onReceivedError(web, -2, "no host", url);
			// The error text is expected as the first child of the WebView's first child.
			assertEquals("页面加载失败", ((TextView) ((android.view.ViewGroup) web.getChildAt(0)).getChildAt(0)).getText());
			a.findViewById(R.id.button_fanhui).performClick();
			assertTrue(a.isFinishing());
			c.pause().stop().destroy();
		}
	}
}
