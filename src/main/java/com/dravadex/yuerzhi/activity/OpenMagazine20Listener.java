/*
 * Opens SecondActivity for magazine id 20, passed as the int extra "magId". The intent is built
 * from the activity's appContext and started from the activity.
 */
package com.dravadex.yuerzhi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OpenMagazine20Listener implements View.OnClickListener {
    final MainActivity activity;

    OpenMagazine20Listener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent itn = new Intent(this.activity.appContext, SecondActivity.class);
        Bundle bd = new Bundle();
        bd.putInt("magId", 20);
        itn.putExtras(bd);
        this.activity.startActivity(itn);
    }
}
