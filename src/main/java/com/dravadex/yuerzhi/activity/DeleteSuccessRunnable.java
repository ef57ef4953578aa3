/*
 * Runs on the handler after the server confirms a cancel. It shows a toast, deletes the id from
 * the local database, and calls onResume so the activity reloads its list.
 */
package com.dravadex.yuerzhi.activity;

import android.widget.Toast;

import com.dravadex.yuerzhi.R;

final class DeleteSuccessRunnable implements Runnable {
	
	final DeleteThread task;
	private final int id;
	
	DeleteSuccessRunnable(DeleteThread task, int id){
		
		this.task = task;
		this.id = id;
	}
	
	@Override
	public void run() {

		Toast.makeText(task.listener.activity.context, R.string.shoucangquxiaochenggong,
				Toast.LENGTH_SHORT).show();
				
		task.listener.activity.dbHelper.delete(id);

		task.listener.activity.onResume();

	}

}
