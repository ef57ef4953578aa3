/*
 * Opens the article's one image full-size: on a tap it reads the article and id from the
 * activity's fields and starts the big-picture screen with a one-element list, the id as folder.
 */
package com.dravadex.yuerzhi.vo;

import android.content.Intent;
import android.view.View;

import com.dravadex.yuerzhi.activity.BigPictureActivity;

import java.util.ArrayList;

/**
 * 看文章图片的大图
 */
final class ArticlePictureListener implements View.OnClickListener {
	final MagArticleActivity activity;

	ArticlePictureListener(MagArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Taps before loading, or without an image, do nothing.
		if (activity.article == null || activity.article.getImg() == null) {
			return;
		}
		ArrayList<String> images = new ArrayList<String>();
		images.add(activity.article.getImg());
		Intent intent = new Intent(activity, BigPictureActivity.class);
		intent.putStringArrayListExtra("images", images);
		intent.putExtra("from", "zazhi");
		intent.putExtra("folder", activity.articleId);
		activity.startActivity(intent);
	}
}
