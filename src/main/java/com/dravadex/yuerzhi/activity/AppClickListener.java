/*
 * Click handler of SecondActivity that opens AppRecommendActivity, the recommended-apps list, on
 * top of the current screen.
 */
package com.dravadex.yuerzhi.activity;

import android.content.Intent;
import android.view.View;

/**
 * 打开精品推荐
 */
final class AppClickListener implements View.OnClickListener {
	final SecondActivity activity;

	AppClickListener(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AppRecommendActivity.class));
	}
}
