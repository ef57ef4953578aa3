/*
 * Starts MainActivity and finishes the current screen, so going home does not leave this screen in
 * the back stack.
 */
package com.dravadex.yuerzhi.activity;

import android.content.Intent;
import android.view.View;

/**
 * 返回首页，与返回键相同
 */
final class HomeBackClickListener implements View.OnClickListener {
	final SecondActivity activity;

	HomeBackClickListener(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
