/*
 * Posted to the main thread to call renderBanner after the banner items have loaded.
 */
package com.dravadex.yuerzhi.activity;

final class BannerRenderRunnable implements Runnable {
	final SecondActivity activity;

	BannerRenderRunnable(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.renderBanner();
	}
}
