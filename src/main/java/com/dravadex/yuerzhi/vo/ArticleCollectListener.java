/*
 * On click, starts a background collect for the shown article; before the article has loaded, a
 * click does nothing.
 */
package com.dravadex.yuerzhi.vo;

import android.view.View;

/**
 * 收藏当前文章
 */
final class ArticleCollectListener implements View.OnClickListener {
	final MagArticleActivity activity;

	ArticleCollectListener(MagArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.article != null) {
			new ArticleCollectThread(activity).start();
		}
	}
}
