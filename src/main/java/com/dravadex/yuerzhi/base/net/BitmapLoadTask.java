/*
 * Wraps one download for ImageDownloader's executor; call() returns whatever downloadBitmap gives
 * for the URL.
 */
package com.dravadex.yuerzhi.base.net;

import android.graphics.Bitmap;

import com.dravadex.yuerzhi.base.net.image.BitmapDownloader;

import java.util.concurrent.Callable;

final class BitmapLoadTask implements Callable<Bitmap> {
	private final String url;

	BitmapLoadTask(String url) {
		this.url = url;
	}

	@Override
	public Bitmap call() {
		return new BitmapDownloader().downloadBitmap(url, false);
	}
}
