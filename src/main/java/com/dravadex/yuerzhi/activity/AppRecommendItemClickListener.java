/*
 * Opens the download address of a tapped recommended app with an ACTION_VIEW intent, so whichever
 * installed app handles that address takes over. It then records the click on a separate thread.
 */
package com.dravadex.yuerzhi.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.dravadex.yuerzhi.vo.AppVO;

final class AppRecommendItemClickListener implements AdapterView.OnItemClickListener {
    final AppRecommendActivity activity;

    AppRecommendItemClickListener(AppRecommendActivity appRecommendActivity) {
        this.activity = appRecommendActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
        AppVO vo = (AppVO) adapterView.getAdapter().getItem(pos);
        // A null item is ignored, with neither navigation nor statistic.
        if (vo != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(vo.getDownload()));
            this.activity.startActivity(intent);
            new AppClickStatThread(this.activity, String.valueOf(vo.getId())).start();
        }
    }
}
