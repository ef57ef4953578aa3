/*
 * Starts a SaveImageTask thread on each tap, so the file is written off the UI thread.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;

/**
 * 保存当前图片
 */
final class SaveClickListener implements View.OnClickListener {
	final BigPictureActivity activity;

	SaveClickListener(BigPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new SaveImageTask(this).start();
	}
}
