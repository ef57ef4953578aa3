/*
 * Handles a tap on a download-type slide: after starting the click statistic, it asks MainActivity
 * to show its download dialog for the slide's link.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;

import com.dravadex.yuerzhi.vo.ADSlideVO;

final class AdSlideDownloadClickListener implements View.OnClickListener {
    final AdSlidePagerAdapter adapter;
    private final ADSlideVO slide;

    AdSlideDownloadClickListener(AdSlidePagerAdapter adSlidePagerAdapter, ADSlideVO adSlideVO) {
        this.adapter = adSlidePagerAdapter;
        this.slide = adSlideVO;
    }

    @Override
    public final void onClick(View v) {
        new SlideClickStatThread(this.adapter.activity, this.slide.getId()).start();
        // The article id is passed as a decimal string, so 42 becomes "42".
        this.adapter.activity.showIsDownloadApkDialog(this.slide.getLink(), String.valueOf(this.slide.getArticleid()));
    }
}
