/*
 * Drives auto-scroll by posting AutoScrollRunnable on the view's queue. Each run reposts itself,
 * so a single pending post keeps the loop alive.
 */
package com.dravadex.yuerzhi.base.components.lunbo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动轮播的 ViewPager：startAutoScroll 之后每隔几秒翻到下一页，直到 stopAutoScroll
 */
public class MyViewPager extends ViewPager {
	static final int INTERVAL_MS = 4000;

	private final AutoScrollRunnable autoScroll = new AutoScrollRunnable(this);

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		// Removing first keeps repeated starts from running two loops, which would turn the pages
		// twice per interval.
		removeCallbacks(autoScroll);
		postDelayed(autoScroll, INTERVAL_MS);
	}

	public void stopAutoScroll() {
		removeCallbacks(autoScroll);
	}
}
