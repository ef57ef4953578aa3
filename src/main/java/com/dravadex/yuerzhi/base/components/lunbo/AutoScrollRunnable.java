/*
 * Moves the pager one page on and reposts itself every INTERVAL_MS, so it loops until removed with
 * removeCallbacks.
 */
package com.dravadex.yuerzhi.base.components.lunbo;

final class AutoScrollRunnable implements Runnable {
	final MyViewPager pager;

	AutoScrollRunnable(MyViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		pager.setCurrentItem(pager.getCurrentItem() + 1);
		pager.postDelayed(this, MyViewPager.INTERVAL_MS);
	}
}
