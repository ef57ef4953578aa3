/*
 * Back button listener for CollectActivity that finishes the activity; it does not stop any load
 * or download threads.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;

/**
 * 返回按钮监听
 */
final class CollectBackListener implements View.OnClickListener {

    final CollectActivity activity;

    CollectBackListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();

    }

}
