package com.dravadex.yuerzhi.base.net.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载：内存缓存，后台线程下载
 */
public final class ImageLoader {
	/**
	 * Keyed by url or local path.
	 */
	final Map<String, Bitmap> imageCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	private final ExecutorService executor = Executors.newFixedThreadPool(3);

	/**
	 * Loads url off the calling thread; the callback runs on the loading thread, only on success.
	 */
	public void loadImage(String url, ImageCallback callback) {
		executor.execute(new ImageLoadTask(this, url, callback));
	}

	/**
	 * Downloads url into its local file; the callback then gets the position and that file's path.
	 */
	public void download(Context context, int position, String url, ImageLoadCallback callback) {
		executor.execute(new ImageFileTask(this, position, url, callback));
	}

	/**
	 * True when url has no local copy yet.
	 */
	public boolean shouldDownload(String url) {
		return !BitmapDownloader.localFile(url).exists();
	}

	public boolean hasBitmap(String key) {
		return getBitmap(key) != null;
	}

	/**
	 * The bitmap for a url or a local path, decoded from the local copy when not in memory; null
	 * when there is none.
	 */
	public Bitmap getBitmap(String key) {
		if (key == null) {
			return null;
		}
		Bitmap bitmap = imageCache.get(key);
		if (bitmap == null || bitmap.isRecycled()) {
			File file = key.startsWith("/") ? new File(key) : BitmapDownloader.localFile(key);
			bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
			if (bitmap != null) {
				imageCache.put(key, bitmap);
			}
		}
		return bitmap;
	}
}
