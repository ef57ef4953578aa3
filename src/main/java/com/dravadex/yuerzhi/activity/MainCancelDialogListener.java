/*
 * Dialog button handler for MainActivity that cancels the dialog, so any cancel listener set on
 * that dialog also runs.
 */
package com.dravadex.yuerzhi.activity;

import android.content.DialogInterface;

final class MainCancelDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainCancelDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
