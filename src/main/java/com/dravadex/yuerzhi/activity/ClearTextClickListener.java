/*
 * OK button of the clear-text confirmation built by LimitUnitClickListener; empties the share
 * screen's content field.
 */
package com.dravadex.yuerzhi.activity;

import android.content.DialogInterface;

final class ClearTextClickListener implements DialogInterface.OnClickListener {
	final NeteaseShareActivity activity;

	ClearTextClickListener(NeteaseShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.contentEdit.setText("");
	}
}
