/*
 * Calls the collect API off the UI thread. Only a "success" answer stores the article locally and
 * sets collected, which the posted runnable then reads to update the screen.
 */
package com.dravadex.yuerzhi.vo;

import com.dravadex.yuerzhi.base.api.CollectApi;

/**
 * 在服务端收藏文章，成功后也保存到本地（离线收藏）
 */
final class ArticleCollectThread extends Thread {
	final MagArticleActivity activity;
	boolean collected;

	ArticleCollectThread(MagArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		collected = "success".equals(CollectApi.collect(activity.articleId));
		if (collected) {
			activity.dbHelper.save(activity.article);
		}
		activity.handler.post(new ArticleCollectRunnable(this));
	}
}
