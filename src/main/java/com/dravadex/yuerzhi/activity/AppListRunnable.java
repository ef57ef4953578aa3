/*
 * Posted by AppLoadThread to the main thread; attaches a new AppListAdapter once the app list is
 * filled.
 */
package com.dravadex.yuerzhi.activity;

final class AppListRunnable implements Runnable {
	final AppLoadThread thread;

	AppListRunnable(AppLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		thread.activity.listView.setAdapter(new AppListAdapter(thread.activity));
	}
}
