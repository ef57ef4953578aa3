/*
 * Reports the bottom on every scroll step where the visible bottom reaches the content's height,
 * so listeners get repeated calls.
 */
package com.dravadex.yuerzhi.base.components.pubuliu;

import android.content.Context;
import android.widget.ScrollView;

/**
 * 瀑布流的滚动区域：滑到底部时通知加载更多
 */
final class WaterfallScrollView extends ScrollView {
	final WaterfallAdapter adapter;

	WaterfallScrollView(Context context, WaterfallAdapter adapter) {
		super(context);
		this.adapter = adapter;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// With content of 2000 px, a view of 800 and t at 1200, 1200 + 800 reaches 2000 and the
		// listener fires.
		if (t + getHeight() >= adapter.content.getHeight()) {
			adapter.refreshListener.onWaterfallRefresh();
		}
	}
}
