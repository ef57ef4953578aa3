package com.dravadex.yuerzhi.activity;

import android.view.View;

/**
 * 一页文章加载失败：隐藏“正在加载”，下次滑到底部再试
 */
final class PageLoadFailRunnable implements Runnable {
	final SecondActivity activity;

	PageLoadFailRunnable(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The first page has no waterfall yet, so no loading view either.
		if (activity.boutiqueItemView != null) {
			activity.boutiqueItemView.setVisibility(View.INVISIBLE);
		}
		activity.loading = false;
	}
}
