/*
 * Keeps the banner's focus dots and title in step with the pager. BannerPagerAdapter reports an
 * almost unlimited page count, so the selected position is reduced modulo the item count, e.g.
 * position 7 with 3 items selects item 1.
 */
package com.dravadex.yuerzhi.activity;

import android.support.v4.view.ViewPager;

/**
 * 翻页时焦点圆点和标题跟随
 */
final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final SecondActivity activity;

	BannerPageChangeListener(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		int realIndex = position % activity.bannerItems.size();
		activity.bannerFocusView.setCurrentPage(realIndex);
		activity.bannerFocusView.setTitle(activity.bannerItems.get(realIndex).getTitle());
	}

	@Override
	public void onPageScrolled(int position, float offset, int pixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
