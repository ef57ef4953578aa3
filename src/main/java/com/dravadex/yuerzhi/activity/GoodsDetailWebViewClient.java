/*
 * Controls page loading for a WebView owned by a BaseActivity. Every link loads inside the same
 * WebView, and an SSL error cancels that load. Any other load error replaces the WebView's
 * children with the inflated error layout.
 */
package com.dravadex.yuerzhi.activity;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dravadex.yuerzhi.R;

final class GoodsDetailWebViewClient extends WebViewClient {
    final BaseActivity activity;

    GoodsDetailWebViewClient(BaseActivity goodsDetailActivity) {
        this.activity = goodsDetailActivity;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        View inflate = this.activity.mInflater.inflate(R.layout.error_layout, null);
        inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The error layout is sized to fill its parent, and earlier children are removed so only
        // the error view remains.
        view.removeAllViews();
        view.addView(inflate);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
