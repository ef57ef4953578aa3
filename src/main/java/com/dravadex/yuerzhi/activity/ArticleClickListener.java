/*
 * Per-row click handler created by MagazineListAdapter, which opens StoreArticleActivity for the
 * row's article.
 */
package com.dravadex.yuerzhi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravadex.yuerzhi.vo.MagazineVO;
import com.dravadex.yuerzhi.vo.StoreArticleActivity;

final class ArticleClickListener implements View.OnClickListener{

	final MagazineListAdapter adapter;
	private final MagazineVO item;
	
	ArticleClickListener(MagazineListAdapter adapter, MagazineVO item){
		this.adapter = adapter;
		this.item = item;

	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity.context, StoreArticleActivity.class);
		Bundle b = new Bundle();
		// The id travels as a string under the key "articleid", so the receiving activity has to
		// read it with getString rather than getInt.
		b.putString("articleid", String.valueOf(item.getArticleId()));
		
		intent.putExtras(b);
		adapter.activity.startActivity(intent);
	}

}
