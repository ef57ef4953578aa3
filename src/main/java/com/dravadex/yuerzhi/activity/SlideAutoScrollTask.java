/*
 * A timer task that, on each tick, moves to the UI thread and advances the slide pager through
 * SlideScrollRunnable; appContext must be an Activity for the cast.
 */
package com.dravadex.yuerzhi.activity;

import android.app.Activity;

import java.util.TimerTask;

final class SlideAutoScrollTask extends TimerTask {
    final MainActivity activity;

    SlideAutoScrollTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        ((Activity) this.activity.appContext).runOnUiThread(new SlideScrollRunnable(this));
    }
}
