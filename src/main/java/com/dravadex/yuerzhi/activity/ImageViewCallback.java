/*
 * Hands a loaded bitmap to its ImageView. onImageLoaded, called on the loading thread, stores the
 * bitmap and posts this object to the view; run then sets the bitmap on the UI thread.
 */
package com.dravadex.yuerzhi.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dravadex.yuerzhi.base.net.image.ImageCallback;

/**
 * 图片加载完成后（在加载线程中）交给界面线程显示
 */
final class ImageViewCallback implements ImageCallback, Runnable {
	private final ImageView view;
	private Bitmap bitmap;

	ImageViewCallback(ImageView view) {
		this.view = view;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String url) {
		this.bitmap = bitmap;
		view.post(this);
	}

	@Override
	public void run() {
		view.setImageBitmap(bitmap);
	}
}
