/*
 * Sends one click report for a recommended app id through StatisticsApi on its own thread, so the
 * network call does not block the UI thread.
 */
package com.dravadex.yuerzhi.activity;

import com.dravadex.yuerzhi.base.api.StatisticsApi;

/**
 * 上报推荐应用的点击
 */
final class AppClickStatThread extends Thread {
	final AppRecommendActivity activity;
	private final String appId;

	AppClickStatThread(AppRecommendActivity activity, String appId) {
		this.activity = activity;
		this.appId = appId;
	}

	@Override
	public void run() {
		StatisticsApi.reportStatistics(appId);
	}
}
