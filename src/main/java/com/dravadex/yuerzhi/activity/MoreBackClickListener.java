/*
 * Back button of the More screen: finishes the activity and returns to the previous screen.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;

final class MoreBackClickListener implements View.OnClickListener {
	final MoreActivity activity;

	MoreBackClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
