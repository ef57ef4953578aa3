/*
 * Starts a new MoreUpdateThread on every click, so repeated clicks run separate checks, each
 * showing its own result.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;

/**
 * 检查更新
 */
final class CheckUpdateClickListener implements View.OnClickListener {
	final MoreActivity activity;

	CheckUpdateClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new MoreUpdateThread(activity).start();
	}
}
