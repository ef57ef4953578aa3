/*
 * Receives the downloaded article image on the loader's download thread and takes its bitmap from
 * the shared loader cache. It stores the image's local file path in the activity, then posts
 * itself to the picture view, which sets the bitmap on the UI thread.
 */
package com.dravadex.yuerzhi.vo;

import android.graphics.Bitmap;

import com.dravadex.yuerzhi.base.net.core.NetService;
import com.dravadex.yuerzhi.base.net.image.BitmapDownloader;
import com.dravadex.yuerzhi.base.net.image.ImageLoadCallback;

/**
 * 文章图片已在本地：记下文件（分享用），在界面线程显示
 */
final class ArticleImageCallback implements ImageLoadCallback, Runnable {
	final MagArticleActivity activity;
	private Bitmap bitmap;

	ArticleImageCallback(MagArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageLoaded(int position, String path) {
		// ImageFileTask cached the bitmap under this path just before the call, so this usually
		// avoids decoding the file again.
		bitmap = NetService.getInstance().imageLoader.getBitmap(path);
		activity.picPath = BitmapDownloader.localFile(activity.article.getImg()).getPath();
		activity.picture.post(this);
	}

	@Override
	public void run() {
		activity.picture.setImageBitmap(bitmap);
	}
}
