/*
 * Shows a dialog titled with the "about" string whose only content is a text view with the app
 * name and the installed version name. If the package lookup throws, version stays empty and the
 * dialog shows just the name.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;
import android.widget.TextView;

import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.base.components.dialog.DialogHelper;

/**
 * 关于：应用名和版本
 */
final class AboutClickListener implements View.OnClickListener {
	final MoreActivity activity;

	AboutClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String version = "";
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		TextView text = new TextView(activity);
		text.setText(activity.getString(R.string.app_name) + " " + version);
		DialogHelper dialog = new DialogHelper(activity, activity.getString(R.string.about));
		dialog.setContentView(text);
		dialog.show();
	}
}
