/*
 * Forwards ViewPager callbacks to the activity: scroll callbacks go to onPagerScrolled and
 * scroll-state changes to onPagerPageChanged, while page selection does nothing.
 */
package com.dravadex.yuerzhi.activity;

import android.support.v4.view.ViewPager;

final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onPageSelected(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int pixels) {
        this.activity.onPagerScrolled();
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        this.activity.onPagerPageChanged();
    }
}
