/*
 * Dialog button handler that opens the given link with an ACTION_VIEW intent, so the system picks
 * the app that handles it. MoreUpdateResultRunnable uses it for the OK button of the update
 * dialog.
 */
package com.dravadex.yuerzhi.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 确定后打开应用（或新版本）的下载地址
 */
final class ApkLinkClickListener implements DialogInterface.OnClickListener {
	final Activity activity;
	private final String link;

	ApkLinkClickListener(Activity activity, String link) {
		this.activity = activity;
		this.link = link;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.link)));
	}
}
