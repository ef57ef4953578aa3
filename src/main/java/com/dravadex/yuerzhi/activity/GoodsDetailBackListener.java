/*
 * Closes the goods detail screen on a tap, and finish returns the user to the screen below it in
 * the back stack.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;

final class GoodsDetailBackListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailBackListener(GoodsDetailActivity goodsDetailActivity) {
        this.activity = goodsDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
