/*
 * Pager adapter for the top banner that reports Integer.MAX_VALUE pages, so swiping practically
 * never reaches an end. Each position maps to item position modulo the item count. instantiateItem
 * builds a new center-cropped image view with a default picture, starts an async load of the item
 * image and adds the view; destroyItem removes it.
 */
package com.dravadex.yuerzhi.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravadex.yuerzhi.R;

/**
 * 顶部滚动区域：无限翻页，位置按条目数取余
 */
final class BannerPagerAdapter extends PagerAdapter {
	final SecondActivity activity;

	BannerPagerAdapter(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = new ImageView(activity);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		view.setImageResource(R.drawable.picmoren);
		// The modulo needs a non-empty bannerItems; BannerLoadThread posts the banner render only
		// when the list has entries.
		String img = activity.bannerItems.get(position % activity.bannerItems.size()).getImg();
		activity.netService.imageLoader.loadImage(img, new ImageViewCallback(view));
		((ViewPager) container).addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are keyed by the view itself, the same object instantiateItem returns.
		return view == object;
	}
}
