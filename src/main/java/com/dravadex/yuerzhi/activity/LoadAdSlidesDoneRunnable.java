/*
 * Posted on the activity's uiHandler once the slide list has been built; it has MainActivity
 * refresh its ad slides.
 */
package com.dravadex.yuerzhi.activity;

final class LoadAdSlidesDoneRunnable implements Runnable {
    final LoadAdSlidesThread loader;

    LoadAdSlidesDoneRunnable(LoadAdSlidesThread loadAdSlidesThread) {
        this.loader = loadAdSlidesThread;
    }

    @Override
    public final void run() {
        MainActivity.refreshAdSlides(this.loader.activity);
    }
}
