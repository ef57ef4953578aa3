package com.dravadex.yuerzhi.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开新版本的下载地址
 */
final class UpdateLinkClickListener implements DialogInterface.OnClickListener {
	final MoreActivity activity;
	private final String link;

	UpdateLinkClickListener(MoreActivity activity, String link) {
		this.activity = activity;
		this.link = link;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
}
