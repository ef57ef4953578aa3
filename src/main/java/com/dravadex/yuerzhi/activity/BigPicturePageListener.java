/*
 * Keeps BigPictureActivity's pager and gallery strip in step. When a page is selected, the gallery
 * selection follows and other zoomed pages are returned to scale 1. A toast marks the first page,
 * or the last one when no more pictures are expected.
 */
package com.dravadex.yuerzhi.activity;

import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.base.components.zoomimage.ImageViewTouch;

final class BigPicturePageListener implements ViewPager.OnPageChangeListener{

	final BigPictureActivity activity;
	
	BigPicturePageListener(BigPictureActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		activity.gallery.setSelection(position);

		int count = activity.pager.getChildCount();
		for(int i = 0; i < count; i++){
			ImageViewTouch iv = (ImageViewTouch) activity.pager.getChildAt(i);
			// The tag is the position set in BigPicturePagerAdapter.instantiateItem, so only views
			// for other pages are reset.
			if(iv != null && position != ((Integer) (iv.getTag())).intValue()
					&& iv.getScale() != 1.0F){
				iv.resetZoom();
			}
		}
		
		//显示到第一张和最后一张时提示用户
		if(position == 0){
			Toast.makeText(activity, R.string.diyige, Toast.LENGTH_SHORT).show();
		}else if(position == activity.images.size() - 1 && !activity.hasMore){
			Toast.makeText(activity, R.string.zuihouyige, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onPageScrolled(int position, float arg1, int pixels) {
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Every scroll state change, including the return to idle, calls changeTo.
		activity.changeTo();
	}
}
