/*
 * Click listener that finishes the AppRecommendActivity it was given, closing that screen.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;

final class AppRecommendBackListener implements View.OnClickListener{

	final AppRecommendActivity activity;
	
	AppRecommendBackListener(AppRecommendActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
