/*
 * Loads more only while idle and short of totalCount: 20 of 25 articles loads more, 25 of 25
 * stops.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;

/**
 * 瀑布流滑到底部：还有未加载的文章时加载下一页
 */
final class WaterfallRefreshRunnable implements Runnable {
	final SecondActivity activity;

	WaterfallRefreshRunnable(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.loading && activity.articles.size() < activity.totalCount) {
			// Set first, so repeated bottom events from the scroll view start no second load.
			activity.loading = true;
			activity.boutiqueItemView.setVisibility(View.VISIBLE);
			activity.startLoading();
		}
	}
}
