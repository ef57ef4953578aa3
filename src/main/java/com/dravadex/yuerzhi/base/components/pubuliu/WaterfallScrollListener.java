package com.dravadex.yuerzhi.base.components.pubuliu;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * 滑到底部时通知加载更多
 */
final class WaterfallScrollListener implements ViewTreeObserver.OnScrollChangedListener {
	final WaterfallAdapter adapter;
	private final ScrollView scrollView;

	WaterfallScrollListener(WaterfallAdapter adapter, ScrollView scrollView) {
		this.adapter = adapter;
		this.scrollView = scrollView;
	}

	@Override
	public void onScrollChanged() {
		if (scrollView.getScrollY() + scrollView.getHeight() >= adapter.content.getHeight()) {
			adapter.refreshListener.onWaterfallRefresh();
		}
	}
}
