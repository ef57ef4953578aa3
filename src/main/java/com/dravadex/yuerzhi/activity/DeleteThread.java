/*
 * Background thread that asks the server to cancel one collection by id and posts the result to
 * the activity's handler. The network call runs here, off the UI thread.
 */
package com.dravadex.yuerzhi.activity;

import com.dravadex.yuerzhi.base.api.CollectCancelApi;

final class DeleteThread extends Thread {
	
	final DeleteConfirmListener listener;
	private final int id;
	
	DeleteThread(DeleteConfirmListener listener, int id){
		super();
		this.listener = listener;
		this.id = id;
	}
	
	@Override
	public void run() {

		String json = CollectCancelApi.cancelCollect(String.valueOf(id));
		
		// Only the literal reply "success" counts; any other reply, null included, posts the
		// failure runnable.
		if ("success".equals(json)) {

			listener.activity.handler.post(new DeleteSuccessRunnable(this, id));
		} else {

			listener.activity.handler.post(new DeleteFailRunnable(this));
		}

	}

}
