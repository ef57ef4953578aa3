package com.dravadex.yuerzhi.activity;

import android.content.DialogInterface;

import com.dravadex.yuerzhi.YuerzhiApplication;

final class QuitClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	QuitClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Finishes every screen the app opened, this one included.
		YuerzhiApplication.exit();
	}
}
