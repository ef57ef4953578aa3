/*
 * Picks one top slide to download, on a background thread, and does nothing unless the activity's
 * firstRun flag is set; it clears the flag. The slide at index either starts downloading through
 * message 101 or is skipped. A skip happens when the slide's date is already downloaded with state
 * 3, and it broadcasts a request that NextZipReceiver answers with the next index.
 */
package com.dravadex.yuerzhi.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dravadex.yuerzhi.base.api.AdSlideApi;

public final class NextBookThread extends Thread {
    final MainActivity activity;
    int index;

    NextBookThread(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
        this.index = i;
    }

    @Override
    public final void run() {
        this.activity.downloadedDates = this.activity.dataStore.getDownloadedDates();
        if (this.activity.firstRun) {
            this.activity.firstRun = false;
            try {
                if (this.activity.topSlides == null) {
                    // The list is fetched only while topSlides is null, so later runs reuse it.
                    this.activity.topSlides = AdSlideApi.loadAdSlides("480");
                }
                if (this.activity.topSlides != null && this.activity.topSlides.size() > 0) {
                    // Already stored in state 3: ask for the next one instead
                    if (this.activity.downloadedDates.contains(this.activity.topSlides.get(this.index).getDate()) && this.activity.dataStore.getDownloadState(this.activity.topSlides.get(this.index).getDate()) == 3) {
                        Intent intent = new Intent("book_download_state_broadcast_intent_filter");
                        Bundle bd = new Bundle();
                        bd.putString("getnextzip", "next");
                        intent.putExtras(bd);
                        this.activity.sendBroadcast(intent);
                        return;
                    }
                    this.activity.currentSlide = this.activity.topSlides.get(this.index);
                    // The slide's zip address becomes its download URL before MainHandler passes
                    // the slide to the service.
                    this.activity.currentSlide.setDownloadUrl(this.activity.currentSlide.getZip());
                    this.activity.updateHandler.sendEmptyMessage(101);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
