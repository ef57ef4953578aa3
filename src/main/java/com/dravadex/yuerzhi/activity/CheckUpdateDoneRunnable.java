/*
 * Runs once an update URL has been found. It creates a WebView on the activity with a default
 * WebViewClient, loads a fixed address in it and then shows the update dialog.
 */
package com.dravadex.yuerzhi.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class CheckUpdateDoneRunnable implements Runnable {
    final CheckUpdateThread updateThread;

    CheckUpdateDoneRunnable(CheckUpdateThread checkUpdateThread) {
        this.updateThread = checkUpdateThread;
    }

    @Override
    public final void run() {
        this.updateThread.activity.webView = new WebView(this.updateThread.activity);
        this.updateThread.activity.webView.setWebViewClient(new WebViewClient());
        this.updateThread.activity.webView.loadUrl("http://www.baidu.com");
        this.updateThread.activity.showUpdateDialog();
    }
}
