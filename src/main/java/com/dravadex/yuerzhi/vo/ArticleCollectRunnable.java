/*
 * Posted through the activity's handler after a collect attempt, it marks the button as collected
 * on success and shows a short toast for success or failure.
 */
package com.dravadex.yuerzhi.vo;

import android.widget.Toast;

import com.dravadex.yuerzhi.R;

final class ArticleCollectRunnable implements Runnable {
	final ArticleCollectThread thread;

	ArticleCollectRunnable(ArticleCollectThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		if (thread.collected) {
			thread.activity.collectButton.setText(R.string.yishoucang);
		}
		Toast.makeText(thread.activity, thread.collected ? R.string.shoucangchenggong : R.string.shoucangshibai,
				Toast.LENGTH_SHORT).show();
	}
}
