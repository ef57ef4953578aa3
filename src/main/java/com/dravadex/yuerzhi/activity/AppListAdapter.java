/*
 * List adapter over the apps list of AppRecommendActivity, read afresh on every call. That list
 * must be set before the adapter is attached, which AppLoadThread ensures before it posts
 * AppListRunnable. Each row shows the app name and a placeholder icon, then starts an asynchronous
 * icon load that replaces the placeholder.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.vo.AppVO;

/**
 * 推荐应用的一行：图标和名字
 */
final class AppListAdapter extends BaseAdapter {
	final AppRecommendActivity activity;

	AppListAdapter(AppRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.apps.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			// Only a new row is inflated; a recycled row keeps its views, and only its name and
			// icon are set again below.
			v = activity.mInflater.inflate(R.layout.storeitem, null);
		}
		AppVO app = activity.apps.get(position);
		((TextView) v.findViewById(R.id.boutique_app_name)).setText(app.getName());
		ImageView icon = (ImageView) v.findViewById(R.id.boutique_app_icon);
		// Reset to the placeholder first so a recycled row does not show the previous app's icon
		// while the new icon loads.
		icon.setImageResource(R.drawable.image_background);
		activity.netService.imageLoader.loadImage(app.getIcon(), new ImageViewCallback(icon));
		return v;
	}
}
