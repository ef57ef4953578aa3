/*
 * Posted to the activity's handler by DeleteThread when the server reply is not the success
 * string; it shows a short failure toast.
 */
package com.dravadex.yuerzhi.activity;

import android.widget.Toast;

import com.dravadex.yuerzhi.R;

final class DeleteFailRunnable implements Runnable {
	
	final DeleteThread task;
	
	DeleteFailRunnable(DeleteThread task){
		
		this.task = task;
	}
	
	@Override
	public void run() {

		Toast.makeText(task.listener.activity.context, R.string.shoucangquxiaoshibai,
				Toast.LENGTH_SHORT).show();

	}

}
