/*
 * Puts the loading thread's bitmap on its ImageView, run through uiHandler.
 */
package com.dravadex.yuerzhi.activity;

final class SlideImageSetRunnable implements Runnable {
	final SlideImageLoadThread thread;

	SlideImageSetRunnable(SlideImageLoadThread slideImageLoadThread) {
		this.thread = slideImageLoadThread;
	}

	@Override
	public final void run() {
		this.thread.view.setImageBitmap(this.thread.bitmap);
	}
}
