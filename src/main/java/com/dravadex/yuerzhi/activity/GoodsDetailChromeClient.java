/*
 * Shows the activity's categoryList view while the WebView reports load progress below 100, and
 * hides it once progress reaches 100, so it is visible only during loading.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class GoodsDetailChromeClient extends WebChromeClient {
    final GoodsDetailActivity activity;

    GoodsDetailChromeClient(GoodsDetailActivity goodsDetailActivity) {
        this.activity = goodsDetailActivity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            this.activity.categoryList.setVisibility(View.GONE);
        } else {
            this.activity.categoryList.setVisibility(View.VISIBLE);
        }
    }
}
