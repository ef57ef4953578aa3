/*
 * Handles a tap on a link-type slide: after starting the click statistic, it opens
 * CoverADArticleActivity and passes the slide's link under the "url" extra.
 */
package com.dravadex.yuerzhi.activity;

import android.content.Intent;
import android.view.View;

import com.dravadex.yuerzhi.vo.ADSlideVO;

final class AdSlideUrlClickListener implements View.OnClickListener {
    final AdSlidePagerAdapter adapter;
    private final ADSlideVO slide;

    AdSlideUrlClickListener(AdSlidePagerAdapter adSlidePagerAdapter, ADSlideVO adSlideVO) {
        this.adapter = adSlidePagerAdapter;
        this.slide = adSlideVO;
    }

    @Override
    public final void onClick(View v) {
        new SlideClickStatThread(this.adapter.activity, this.slide.getId()).start();
        // The intent is built from the activity's appContext but started from the activity itself.
        Intent itn = new Intent(this.adapter.activity.appContext, CoverADArticleActivity.class);
        itn.putExtra("url", this.slide.getLink());
        this.adapter.activity.startActivity(itn);
    }
}
