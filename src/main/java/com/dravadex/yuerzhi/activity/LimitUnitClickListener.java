/*
 * Asks for confirmation before clearing the share text. OK runs ClearTextClickListener, and Cancel
 * has no listener and only closes the dialog, so nothing changes until OK is pressed.
 */
package com.dravadex.yuerzhi.activity;

import android.app.AlertDialog;
import android.view.View;

import com.dravadex.yuerzhi.R;

/**
 * 询问后清空文字
 */
final class LimitUnitClickListener implements View.OnClickListener {
	final NeteaseShareActivity activity;

	LimitUnitClickListener(NeteaseShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(R.string.qingkong_confirm)
				.setPositiveButton(R.string.ok, new ClearTextClickListener(activity))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
