/*
 * Runs on the main thread after FeedbackThread. Only a result exactly equal to "success" shows the
 * success toast; any other value, including null after an exception, shows the failure toast.
 */
package com.dravadex.yuerzhi.activity;

import android.widget.Toast;

import com.dravadex.yuerzhi.R;

final class FeedbackResultRunnable implements Runnable {
	final FeedbackThread thread;

	FeedbackResultRunnable(FeedbackThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		Toast.makeText(thread.activity, "success".equals(thread.result) ? R.string.fankuichenggong
				: R.string.fankuishibai, Toast.LENGTH_SHORT).show();
	}
}
