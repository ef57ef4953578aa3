/*
 * Runnable that gets a bitmap for one URL and hands it to an ImageCallback on whatever thread
 * executes it. It reads the loader's shared imageCache first, and on a miss downloads the image
 * and stores it there, so later tasks for the same URL reuse it.
 */
package com.dravadex.yuerzhi.base.net.image;

import android.graphics.Bitmap;

public final class ImageLoadTask implements Runnable {
    final ImageLoader loader;
    private ImageCallback callback;// 外部接口
    private String url;

    public ImageLoadTask(ImageLoader loader, String url,ImageCallback callback) {
    	this.loader = loader;
        this.url = url;
        this.callback = callback; // 接口类型回调回去使用
    }
	
	// 实现多线程的具体方法：先查缓存，没有则下载并放入缓存。
	@Override
	public final void run() {
		Bitmap bitmap = loader.imageCache.get(url);
		// A cached bitmap that has been recycled counts as a miss, so it is downloaded again and
		// the cache entry overwritten.
		if (null != bitmap && !bitmap.isRecycled()) {
			callback.onImageLoaded(bitmap, url);
		} else {
			BitmapDownloader downloader = new BitmapDownloader();
            Bitmap downloaded = downloader.downloadBitmap(url, false);
            // When the download returns null or a recycled bitmap, nothing is cached and the
            // callback is never called.
            if(downloaded != null && !downloaded.isRecycled()) {
				loader.imageCache.put(url, downloaded);
				callback.onImageLoaded(downloaded, url);
            }
		}
	}
}
