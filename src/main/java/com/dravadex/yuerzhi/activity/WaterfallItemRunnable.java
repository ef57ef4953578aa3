/*
 * Opens MagArticleActivity for the clicked waterfall item. The article id is passed as a string
 * under "articleid" and the category id as an int under "categoryid", so a reader must use those
 * keys and types.
 */
package com.dravadex.yuerzhi.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dravadex.yuerzhi.vo.MagArticleActivity;
import com.dravadex.yuerzhi.vo.PuBuVO;

/**
 * 打开瀑布流中点击的文章
 */
final class WaterfallItemRunnable implements Runnable {
	final SecondActivity activity;
	private final PuBuVO item;

	WaterfallItemRunnable(SecondActivity activity, PuBuVO item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, MagArticleActivity.class);
		Bundle b = new Bundle();
		b.putString("articleid", String.valueOf(item.getArticleId()));
		b.putInt("categoryid", item.getCategoryId());
		intent.putExtras(b);
		activity.startActivity(intent);
	}
}
