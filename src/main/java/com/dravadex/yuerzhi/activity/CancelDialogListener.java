/*
 * Dialog button listener that only cancels the dialog, leaving the collection unchanged.
 */
package com.dravadex.yuerzhi.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener{

	final CollectActivity activity;
	
	CancelDialogListener(CollectActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();

	}

}
