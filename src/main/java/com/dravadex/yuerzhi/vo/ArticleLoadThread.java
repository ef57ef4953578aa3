/*
 * Loads the article off the UI thread. It tries the API only when a network is connected, and
 * falls back to the saved copy when there is no network, an exception or a null answer. Either
 * result gets the activity's article and category ids, and the article, possibly null, is handed
 * to ArticleShowRunnable through the handler.
 */
package com.dravadex.yuerzhi.vo;

import com.dravadex.yuerzhi.base.api.MagazineArticleApi;
import com.dravadex.yuerzhi.utils.ArticleCache;
import com.dravadex.yuerzhi.utils.NetworkUtils;

/**
 * 加载文章：有网络时从服务端，否则（或失败时）用上次保存的副本
 */
final class ArticleLoadThread extends Thread {
	final MagArticleActivity activity;

	ArticleLoadThread(MagArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MagazineVO article = null;
		if (NetworkUtils.isNetworkAvailable(activity)) {
			try {
				// The screen width in pixels goes to the API as a string.
				article = MagazineArticleApi.loadMagazineArticle(activity.articleId,
						String.valueOf(activity.getResources().getDisplayMetrics().widthPixels));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (article == null) {
			article = ArticleCache.loadArticle(activity.articleId);
		}
		if (article != null) {
			article.setArticleId(Integer.parseInt(activity.articleId));
			article.setCategoryId(activity.categoryId);
		}
		activity.article = article;
		activity.handler.post(new ArticleShowRunnable(activity));
	}
}
