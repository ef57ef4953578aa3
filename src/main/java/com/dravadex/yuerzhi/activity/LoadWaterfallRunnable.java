/*
 * Posted to the main looper; its only work is to start LoadWaterfallThread so that image loading
 * runs off the UI thread.
 */
package com.dravadex.yuerzhi.activity;

/**
 * 在界面线程启动瀑布流图片的加载
 */
final class LoadWaterfallRunnable implements Runnable {
	final SecondActivity activity;

	LoadWaterfallRunnable(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new LoadWaterfallThread(activity).start();
	}
}
