/*
 * Resets the second-level screen and reloads it from the start. It stops the banner's auto-scroll,
 * clears the banner and the waterfall, and sets pageNo to 0 so the next request asks for page 1.
 * It also starts a fresh article list and raises loading before the load begins.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;

import com.dravadex.yuerzhi.vo.MagazineVO;

import java.util.ArrayList;

/**
 * 刷新：丢弃顶部滚动区域和瀑布流，从第1页重新加载
 */
final class RefreshClickListener implements View.OnClickListener {
	final SecondActivity activity;

	RefreshClickListener(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refreshButton.setEnabled(false);
		if (activity.bannerPager != null) {
			activity.bannerPager.stopAutoScroll();
		}
		SecondActivity.clearBannerPager(activity);
		SecondActivity.clearBannerAdapter(activity);
		SecondActivity.clearWaterfallAdapter(activity);
		activity.pageNo = 0;
		activity.articles = new ArrayList<MagazineVO>();
		activity.loading = true;
		activity.startLoading();
	}
}
