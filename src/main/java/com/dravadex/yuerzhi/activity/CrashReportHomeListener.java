/*
 * Click listener that starts MainActivity and then finishes the crash report screen, which removes
 * it from the back stack.
 */
package com.dravadex.yuerzhi.activity;

import android.content.Intent;
import android.view.View;

final class CrashReportHomeListener implements View.OnClickListener{

	final CrashReportActivity activity;
	
	CrashReportHomeListener(CrashReportActivity activity){
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();

	}

}
