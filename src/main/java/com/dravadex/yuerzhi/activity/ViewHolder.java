/*
 * Holds one list row's icon and title views, so MagazineListAdapter can rebind a reused row
 * without looking them up again.
 */
package com.dravadex.yuerzhi.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{ //复用以及显示所用

    final MagazineListAdapter adapter;

    ImageView icon;

    TextView title;

    ViewHolder(MagazineListAdapter adapter){
        this.adapter = adapter;
    }
}
