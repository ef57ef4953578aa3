/*
 * Submits the suggestion and email through FeedbackApi off the UI thread, then always posts
 * FeedbackResultRunnable. If the call throws, result stays null, which the runnable reports as
 * failure.
 */
package com.dravadex.yuerzhi.activity;

import com.dravadex.yuerzhi.base.api.FeedbackApi;

/**
 * 提交反馈，结果交给界面线程提示
 */
final class FeedbackThread extends Thread {
	final MoreActivity activity;
	private final String suggestion;
	private final String email;
	String result;

	FeedbackThread(MoreActivity activity, String suggestion, String email) {
		this.activity = activity;
		this.suggestion = suggestion;
		this.email = email;
	}

	@Override
	public void run() {
		try {
			result = FeedbackApi.submitFeedback(suggestion, email);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.post(new FeedbackResultRunnable(this));
	}
}
