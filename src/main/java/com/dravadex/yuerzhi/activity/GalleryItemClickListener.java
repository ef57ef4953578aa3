/*
 * Moves the pager to the clicked thumbnail; gallery position and pager page share one index, so
 * thumbnail 3 shows picture 3.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击缩略图翻到那一张
 */
final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final BigPictureActivity activity;

	GalleryItemClickListener(BigPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.pager.setCurrentItem(position);
	}
}
