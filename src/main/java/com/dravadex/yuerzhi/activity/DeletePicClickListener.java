/*
 * Removes the attached picture from the share form: its container is hidden and picFile is
 * cleared, so no file stays attached.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;

/**
 * 不分享图片：隐藏并丢弃
 */
final class DeletePicClickListener implements View.OnClickListener {
	final NeteaseShareActivity activity;

	DeletePicClickListener(NeteaseShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.picContainer.setVisibility(View.GONE);
		activity.picFile = null;
	}
}
