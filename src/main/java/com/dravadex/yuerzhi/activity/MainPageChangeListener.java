package com.dravadex.yuerzhi.activity;

import android.support.v4.view.ac;

final class MainPageChangeListener implements ac {
    final MainActivity activity;

    MainPageChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(int i) {
    }

    @Override
    public final void a(int i, float f) {
        this.activity.onPagerScrolled();
    }

    @Override
    public final void b(int i) {
        this.activity.onPagerPageChanged();
    }
}
