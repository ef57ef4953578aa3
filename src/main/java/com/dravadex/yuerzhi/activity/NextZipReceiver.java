/*
 * Answers a next-zip request by raising the activity's retryCount. While the count stays below 5,
 * it sets firstRun again, so that NextBookThread acts, and starts that thread at the new index.
 * For example, 0 becomes 1 and index 1 is tried.
 */
package com.dravadex.yuerzhi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NextZipReceiver extends BroadcastReceiver {
    final MainActivity activity;

    NextZipReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!"".equals(intent.getExtras().getString("getnextzip"))) {
            this.activity.retryCount++;
            if (this.activity.retryCount >= 0 && this.activity.retryCount < 5) {
                this.activity.firstRun = true;
                new NextBookThread(this.activity, this.activity.retryCount).start();
            }
        }
    }
}
