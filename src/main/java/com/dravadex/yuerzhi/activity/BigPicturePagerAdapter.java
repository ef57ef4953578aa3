/*
 * Pager adapter for BigPictureActivity that builds one zoomable view per picture and frees its
 * bitmap when the page is destroyed. The bitmaps array is indexed by position and shared with
 * ImageLoadThread. An empty slot gets a placeholder plus a loading thread, which fills the slot
 * and posts ImageSetRunnable; a filled slot is shown at once.
 */
package com.dravadex.yuerzhi.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.base.components.zoomimage.ImageViewTouch;
import com.dravadex.yuerzhi.base.components.zoomimage.ZoomImageDrawable;

final class BigPicturePagerAdapter extends PagerAdapter{
	final BigPictureActivity activity;
	
	BigPicturePagerAdapter(BigPictureActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	@Override
	public int getCount() {
		// bitmaps must hold at least this many slots, since every position passed to the other
		// methods indexes it directly.
		return activity.images == null ? 0 : activity.images.size(); 
	}
	@Override
	public void destroyItem(View container, int position, Object object) {
		if(object != null ){
			// Recycling frees the pixels; the slot is nulled so a later instantiateItem reloads
			// the picture instead of drawing a recycled bitmap.
			if(activity.bitmaps[position] != null && !activity.bitmaps[position].isRecycled()){
				activity.bitmaps[position].recycle();
				activity.bitmaps[position] = null;
			}
			((ViewPager)container).removeView((View)object);
		}
		
	}
	@Override
	public void finishUpdate(View container) {
		
	}
	@Override
	public Parcelable saveState() {
		return null;
	}
	@Override
	public void restoreState(Parcelable arg, ClassLoader loader) {
		
	}
	@Override
	public void startUpdate(View container) {
		
	}
	@Override
	public Object instantiateItem(View container, final int position) {
		final ImageViewTouch imageView = new ImageViewTouch(activity);
		// The placeholder is set both as the zoom bitmap and as the image resource until
		// ImageSetRunnable replaces it.
		if(activity.bitmaps[position] == null){
			Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), R.drawable.picmoren);
			imageView.setZoomBitmap(new ZoomImageDrawable(bm, 0), false);
			imageView.setImageResource(R.drawable.picmoren);
			new ImageLoadThread(activity, activity, imageView, activity.images.get(position).toString(), position).start();
			
		} else {
			// 页面销毁后才下载完的图片：直接显示
			imageView.setZoomBitmap(new ZoomImageDrawable(activity.bitmaps[position], 0), true);
		}
		
		// BigPicturePageListener reads this tag to tell which page a child view belongs to when
		// resetting zoom.
		imageView.setTag(Integer.valueOf(position));
		// False until the picture shows, here or in ImageSetRunnable.
		imageView.setLoaded(activity.bitmaps[position] != null);
		
		imageView.setPager(activity.pager);
		imageView.setHandler(activity.handler);
		((ViewPager)container).addView(imageView);
		return imageView;
	}
	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	
}
