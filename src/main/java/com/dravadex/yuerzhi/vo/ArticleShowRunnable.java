/*
 * Fills the article screen from the activity's loaded article: title, HTML body, collected label,
 * then the image. A null article means the load failed, and only a toast is shown.
 */
package com.dravadex.yuerzhi.vo;

import android.widget.Toast;

import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.base.net.core.NetService;
import com.dravadex.yuerzhi.base.net.image.ImageLoader;

/**
 * 显示加载的文章；没有文章时提示失败
 */
final class ArticleShowRunnable implements Runnable {
	final MagArticleActivity activity;

	ArticleShowRunnable(MagArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MagazineVO article = activity.article;
		if (article == null) {
			Toast.makeText(activity, R.string.wenzhangjiazaishibai, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.titleText.setText(article.getArticleTitle());
		activity.contentView.loadDataWithBaseURL(null, article.getContent(), "text/html", "utf-8", null);
		// Only the string "1" relabels the button; null or any other value keeps the layout's
		// label.
		if ("1".equals(article.getCollected())) {
			activity.collectButton.setText(R.string.yishoucang);
		}
		String img = article.getImg();
		// A null or empty address means no picture is loaded.
		if (img != null && !"".equals(img)) {
			ImageLoader loader = NetService.getInstance().imageLoader;
			ArticleImageCallback callback = new ArticleImageCallback(activity);
			// Downloads only when the shared loader asks for it; otherwise the callback gets index
			// 0 and the address at once.
			if (loader.shouldDownload(img)) {
				loader.download(activity, 0, img, callback);
			} else {
				callback.onImageLoaded(0, img);
			}
		}
	}
}
