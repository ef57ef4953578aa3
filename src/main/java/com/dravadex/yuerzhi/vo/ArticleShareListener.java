/*
 * Starts the share screen with the article's title and link joined by one space, plus the
 * activity's local picture path, which may be null.
 */
package com.dravadex.yuerzhi.vo;

import android.content.Intent;
import android.view.View;

import com.dravadex.yuerzhi.activity.NeteaseShareActivity;

/**
 * 分享到微博：标题和链接，有本地图片时附上
 */
final class ArticleShareListener implements View.OnClickListener {
	final MagArticleActivity activity;

	ArticleShareListener(MagArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Taps before the article is loaded are ignored.
		if (activity.article == null) {
			return;
		}
		Intent intent = new Intent(activity, NeteaseShareActivity.class);
		intent.putExtra("sharecontent", activity.article.getArticleTitle() + " " + activity.article.getLink());
		intent.putExtra("picpath", activity.picPath);
		activity.startActivity(intent);
	}
}
