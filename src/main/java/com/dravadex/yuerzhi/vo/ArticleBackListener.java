/*
 * A click handler that closes the article screen by finishing its activity.
 */
package com.dravadex.yuerzhi.vo;

import android.view.View;

final class ArticleBackListener implements View.OnClickListener {
	final MagArticleActivity activity;

	ArticleBackListener(MagArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
