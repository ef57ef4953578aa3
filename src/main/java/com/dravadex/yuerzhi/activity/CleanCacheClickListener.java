/*
 * Clears the cache through the activity's CacheManager on the UI thread and then shows a toast.
 * The size label is read after clearing, so it shows what remains.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;
import android.widget.Toast;

import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.utils.cache.CacheManager;

/**
 * 清除缓存，显示新的缓存大小
 */
final class CleanCacheClickListener implements View.OnClickListener {
	final MoreActivity activity;

	CleanCacheClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cacheManager.clearCache();
		activity.cacheSizeText.setText(CacheManager.getCacheSize());
		Toast.makeText(activity, R.string.cache_cleaned, Toast.LENGTH_SHORT).show();
	}
}
