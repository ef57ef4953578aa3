/*
 * Loads one bottom slide's picture on its own thread. The slide is looked up by slideIdx in
 * activity.bottomSlides, and get() blocks this thread until the Future ends. A non-null bitmap is
 * kept in the bitmap field for SlideImageSetRunnable, posted through uiHandler.
 */
package com.dravadex.yuerzhi.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dravadex.yuerzhi.vo.ADSlideVO;

/**
 * 在后台解码一期轮播的图片文件，完成后显示到它的页面上
 */
final class SlideImageLoadThread extends Thread {
	final MainActivity activity;
	private final int slideIdx;
	final ImageView view;
	Bitmap bitmap;

	SlideImageLoadThread(MainActivity mainActivity, int slideIdx, ImageView view) {
		this.activity = mainActivity;
		this.slideIdx = slideIdx;
		this.view = view;
	}

	@Override
	public final void run() {
		ADSlideVO vo = this.activity.bottomSlides.get(this.slideIdx);
		// Placeholder slides have no image and keep their drawable.
		if (vo == null || vo.getImage() == null) {
			return;
		}
		try {
			this.bitmap = this.activity.netManager.loadBitmap(vo.getImage()).get();
			if (this.bitmap != null) {
				this.activity.uiHandler.post(new SlideImageSetRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
