/*
 * Handles confirmation in the update dialog: it makes sure the activity's cacheDir exists, shows
 * the progress dialog and then calls the activity's checkUpdate.
 */
package com.dravadex.yuerzhi.activity;

import android.content.DialogInterface;

import java.io.File;

final class DownloadDirClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DownloadDirClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        File d = new File(this.activity.cacheDir);
        if (!d.exists()) {
            // mkdir creates only the last directory, so the parent must already exist.
            d.mkdir();
        }
        this.activity.showProgressDialog();
        this.activity.checkUpdate();
    }
}
