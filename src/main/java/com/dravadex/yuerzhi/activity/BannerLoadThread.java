package com.dravadex.yuerzhi.activity;

import com.dravadex.yuerzhi.base.api.SecondArticleApi;

/**
 * 加载顶部滚动区域，有内容时在界面线程显示
 */
final class BannerLoadThread extends Thread {
	final SecondActivity activity;

	BannerLoadThread(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.bannerItems = SecondArticleApi.loadSecondRolling(activity.getScreenWidth());
		} catch (Exception e) {
			e.printStackTrace();
		}
		SecondActivity.markBannerLoaded(activity);
		if (activity.bannerItems != null && activity.bannerItems.size() > 0) {
			activity.handler.post(new BannerRenderRunnable(activity));
		} else {
			// No banner: the pictures of the list load all the same, started from the main looper
			// after showWaterfall has made the adapter.
			activity.handler.post(new LoadWaterfallRunnable(activity));
		}
	}
}
