/*
 * Does nothing while the waterfall adapter is still null; otherwise loads its images with the
 * shared image loader.
 */
package com.dravadex.yuerzhi.activity;

/**
 * 在后台加载瀑布流中各篇文章的图片
 */
final class LoadWaterfallThread extends Thread {
	final SecondActivity activity;

	LoadWaterfallThread(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.waterfallAdapter != null) {
			activity.waterfallAdapter.loadImages(activity.netService.imageLoader);
		}
	}
}
