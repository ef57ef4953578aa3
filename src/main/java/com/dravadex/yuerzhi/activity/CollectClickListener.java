/*
 * Opens CollectActivity on a tap, using an explicit intent built from the activity's appContext;
 * the tapped view itself is not used.
 */
package com.dravadex.yuerzhi.activity;

import android.content.Intent;
import android.view.View;

final class CollectClickListener implements View.OnClickListener {
    final MainActivity activity;

    CollectClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity.appContext, CollectActivity.class);
        this.activity.startActivity(intent);
    }
}
