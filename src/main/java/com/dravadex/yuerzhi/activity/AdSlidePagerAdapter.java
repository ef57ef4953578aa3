/*
 * Supplies the slide images for the activity's ViewPager, building a new ImageView for each page.
 * The position is reduced to an index into bottomSlides, or into bannerDrawables when there are no
 * slides. The view then shows either a cached bitmap or a placeholder picture, and it gets a click
 * listener chosen from the slide's type. Views are removed in destroyItem and matched to page
 * objects by identity.
 */
package com.dravadex.yuerzhi.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravadex.yuerzhi.vo.ADSlideVO;

final class AdSlidePagerAdapter extends PagerAdapter {
    final MainActivity activity;

    AdSlidePagerAdapter(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * A null list and an empty list both count as zero.
     */
    private int getSlideCount() {
        return this.activity.bottomSlides == null ? 0 : this.activity.bottomSlides.size();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    // Effectively endless paging; positions wrap around the slide list
    @Override
    public final int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(this.activity);
        view.setTag(Integer.valueOf(position));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Without slides the position wraps around the placeholder pictures.
        int slideIdx = position % (getSlideCount() == 0 ? this.activity.bannerDrawables.length : getSlideCount());
        // For example, with 3 slides, position 7 gives index 7 % 3 = 1. A null slide list, or one
        // too short for the index, gets a placeholder picture and no click action.
        if (this.activity.bottomSlides == null || this.activity.bottomSlides.size() <= slideIdx) {
            view.setImageResource(this.activity.bannerDrawables[slideIdx]);
            view.setOnClickListener(null);
        } else if (getSlideCount() != 0) {
            ADSlideVO adSlideVO = this.activity.bottomSlides.get(slideIdx);
            // Placeholders use the slide index, so bannerDrawables needs an entry for every slide.
            // An uncached bitmap starts a loader thread for this index and view.
            if (adSlideVO == null || adSlideVO.getImage() == null || !this.activity.netManager.hasBitmap(adSlideVO.getImage())) {
                view.setImageResource(this.activity.bannerDrawables[slideIdx]);
                new SlideImageLoadThread(this.activity, slideIdx, view).start();
            } else {
                view.setImageBitmap(this.activity.netManager.getBitmap(adSlideVO.getImage()));
            }
            // Type 0 with nonzero category and article ids opens an article, type 1 opens a link
            // and type 2 offers a download. Any other type leaves the view without a click
            // listener.
            if (adSlideVO.getType() != 0 || adSlideVO.getCategoryid() == 0 || adSlideVO.getArticleid() == 0) {
                if (adSlideVO.getType() == 1) {
                    view.setOnClickListener(new AdSlideUrlClickListener(this, adSlideVO));
                } else if (adSlideVO.getType() == 2) {
                    view.setOnClickListener(new AdSlideDownloadClickListener(this, adSlideVO));
                }
            } else {
                view.setOnClickListener(new AdSlideArticleClickListener(this, adSlideVO));
            }
        }
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
