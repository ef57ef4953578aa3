/*
 * Finishes the share screen when its close button is clicked, returning to the previous screen in
 * the task.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;

/**
 * 关闭分享界面
 */
final class CloseClickListener implements View.OnClickListener {
	final NeteaseShareActivity activity;

	CloseClickListener(NeteaseShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
