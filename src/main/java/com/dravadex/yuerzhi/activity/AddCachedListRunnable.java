/*
 * Runs on the activity's handler after LoadMagazineThread reads cached collections while offline.
 * It appends them to cachedList, then either builds the first adapter or refreshes the list
 * already shown.
 */
package com.dravadex.yuerzhi.activity;

import java.util.ArrayList;

final class AddCachedListRunnable implements Runnable {
	
	final LoadMagazineThread loader;
	private final ArrayList cache;
	
	AddCachedListRunnable(LoadMagazineThread loader, ArrayList cache){
		
		this.loader = loader;
		this.cache = cache;
	}
	
	@Override
	public void run() {

		loader.activity.cachedList.addAll(cache);

		// A null listView means nothing is shown yet, so the adapter is built and thumbnails load
		// after 1000 ms; otherwise clearing loading lets CollectScrollListener ask again.
		if (loader.activity.listView == null) {
			loader.activity.adapter = new MagazineListAdapter(loader.activity, loader.activity.cachedList);

			loader.activity.onTotalItemChanged(loader.activity.cachedList);

			new ImageDownloadThread(loader.activity, 1000, loader.activity.cachedList).start();
		} else {
			loader.activity.adapter.notifyDataSetChanged();
			loader.activity.loading = false;
		}
	}
}
