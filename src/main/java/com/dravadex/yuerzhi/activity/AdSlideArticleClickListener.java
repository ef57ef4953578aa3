/*
 * Handles a tap on an article-type slide by starting a background click statistic for the slide
 * and then opening CoverArticleActivity. The slide's category id, article id, title, link and date
 * go into the intent extras. The adapter is used only to reach its MainActivity.
 */
package com.dravadex.yuerzhi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravadex.yuerzhi.vo.ADSlideVO;
import com.dravadex.yuerzhi.vo.CoverArticleActivity;

final class AdSlideArticleClickListener implements View.OnClickListener {
    final AdSlidePagerAdapter adapter;
    private final ADSlideVO slide;

    AdSlideArticleClickListener(AdSlidePagerAdapter adSlidePagerAdapter, ADSlideVO adSlideVO) {
        this.adapter = adSlidePagerAdapter;
        this.slide = adSlideVO;
    }

    @Override
    public final void onClick(View v) {
        // The statistic runs on its own thread, so the tap does not wait on the network.
        new SlideClickStatThread(this.adapter.activity, this.slide.getId()).start();
        Intent itn = new Intent(this.adapter.activity.appContext, CoverArticleActivity.class);
        Bundle bd = new Bundle();
        bd.putInt("categoryid", this.slide.getCategoryid());
        bd.putInt("articleid", this.slide.getArticleid());
        bd.putString("title", this.slide.getTitle());
        bd.putString("link", this.slide.getLink());
        bd.putInt("date", this.slide.getDate());
        itn.putExtras(bd);
        this.adapter.activity.startActivity(itn);
    }
}
