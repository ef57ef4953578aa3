package com.dravadex.yuerzhi.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class ApkLinkClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	private final String link;

	ApkLinkClickListener(MainActivity mainActivity, String link) {
		this.activity = mainActivity;
		this.link = link;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.link)));
	}
}
