/*
 * Shares one lazily made instance, created under the class lock. Its pool of two threads runs
 * BitmapLoadTask downloads, and further requests wait in the queue. The Future's get() blocks
 * until the download ends.
 */
package com.dravadex.yuerzhi.base.net;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 大图下载，在后台线程池中进行
 */
public final class ImageDownloader {
	private static ImageDownloader instance;

	private final ExecutorService executor = Executors.newFixedThreadPool(2);

	public static synchronized ImageDownloader getInstance() {
		if (instance == null) {
			instance = new ImageDownloader();
		}
		return instance;
	}

	/**
	 * The future gives null when the picture can't be had.
	 */
	public Future<Bitmap> loadBitmap(Context context, String url) {
		return executor.submit(new BitmapLoadTask(url));
	}
}
