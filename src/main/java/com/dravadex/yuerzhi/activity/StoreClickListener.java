/*
 * Opens CollectActivity on each tap, leaving the second-level screen beneath it.
 */
package com.dravadex.yuerzhi.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开收藏
 */
final class StoreClickListener implements View.OnClickListener {
	final SecondActivity activity;

	StoreClickListener(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, CollectActivity.class));
	}
}
