/*
 * Dialog click listener tied to one article id. With a network connection it starts a DeleteThread
 * for that id; without one it shows the activity's network error dialog and sends nothing.
 */
package com.dravadex.yuerzhi.activity;

import android.content.DialogInterface;

import com.dravadex.yuerzhi.utils.NetworkUtils;

final class DeleteConfirmListener implements DialogInterface.OnClickListener{

	final CollectActivity activity;
	private final int id;
	
	DeleteConfirmListener(CollectActivity activity, int id){
		this.activity = activity;
		this.id = id;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(NetworkUtils.isNetworkAvailable(activity.context)){
			new DeleteThread(this, id).start();
		} else {
			activity.showNetErrorDialog();
			
		}

	}

}
