/*
 * Runs after a page arrives. newArticles joins articles first, so with no waterfall yet it is
 * built from the full list; otherwise only the new cards are added and LoadWaterfallThread is
 * started.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;

/**
 * 显示刚加载的一页：第一页建立瀑布流（顶部先显示加载中），之后的页追加到末尾
 */
final class ShowLoadingRunnable implements Runnable {
	final SecondActivity activity;

	ShowLoadingRunnable(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.articles.addAll(activity.newArticles);
		if (activity.waterfallAdapter == null) {
			SecondActivity.showWaterfall(activity, activity.articles);
		} else {
			activity.waterfallAdapter.addItems(activity.newArticles);
			new LoadWaterfallThread(activity).start();
		}
		activity.boutiqueItemView.setVisibility(View.INVISIBLE);
		activity.loading = false;
	}
}
