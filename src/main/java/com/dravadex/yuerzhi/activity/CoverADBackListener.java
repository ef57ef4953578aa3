/*
 * Click listener that finishes the CoverADArticleActivity it holds, closing that screen.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;

final class CoverADBackListener implements View.OnClickListener{
	
	final CoverADArticleActivity activity;
	
	CoverADBackListener(CoverADArticleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
