/*
 * Per-row long-press handler that asks CollectActivity to show its delete dialog for the row's
 * article id.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;

import com.dravadex.yuerzhi.vo.MagazineVO;

final class ArticleLongClickListener implements View.OnLongClickListener{

	final MagazineListAdapter adapter;
	private final MagazineVO item;
	
	ArticleLongClickListener(MagazineListAdapter adapter, MagazineVO item){
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public boolean onLongClick(View v) {

		adapter.activity.showDeleteDialog(item.getArticleId());

		// Returning false leaves the long press unconsumed, so the view may still treat the
		// release as a normal click.
		return false;
	}

}
