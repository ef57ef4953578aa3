/*
 * Downloads one url and saves a copy to its local file. It then caches the bitmap in the loader
 * under both the file path and the url, and gives the callback the list position and the path.
 */
package com.dravadex.yuerzhi.base.net.image;

import android.graphics.Bitmap;

/**
 * 下载一张图片到本地文件，再回调位置和路径
 */
final class ImageFileTask implements Runnable {
	final ImageLoader loader;
	private final int position;
	private final String url;
	private final ImageLoadCallback callback;

	ImageFileTask(ImageLoader loader, int position, String url, ImageLoadCallback callback) {
		this.loader = loader;
		this.position = position;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void run() {
		Bitmap bitmap = new BitmapDownloader().downloadBitmap(url, true);
		// When the download or decode fails, the callback is never called.
		if (bitmap != null) {
			String path = BitmapDownloader.localFile(url).getPath();
			loader.imageCache.put(path, bitmap);
			loader.imageCache.put(url, bitmap);
			callback.onImageLoaded(position, path);
		}
	}
}
