/*
 * Loads one page of CollectActivity's collections off the UI thread and posts the outcome to the
 * activity's handler. Online, it fetches page activity.page with size 10 and posts
 * AddPageInfoRunnable, or NetworkErrorRunnable on an empty reply or a ServerException. Offline, it
 * reads every cached row and posts AddCachedListRunnable, or LoadFailRunnable if there are none.
 */
package com.dravadex.yuerzhi.activity;

import com.dravadex.yuerzhi.base.api.CollectionPager;
import com.dravadex.yuerzhi.base.error.ServerException;
import com.dravadex.yuerzhi.utils.NetworkUtils;
import com.dravadex.yuerzhi.vo.MagazineVO;
import com.dravadex.yuerzhi.vo.PageInfo;

import java.util.ArrayList;

final class LoadMagazineThread extends Thread{

	final CollectActivity activity;
	
	LoadMagazineThread(CollectActivity activity){
		super();
		
		this.activity = activity;
	}
	
	@Override
	public void run() {

		// 要进行网络连接判断，是否有可用的网络连接
		if (NetworkUtils.isNetworkAvailable(activity.context)) {
			try {
				// The page size 10 matches the check in AddPageInfoRunnable, where a page of any
				// other size may lower totalCount.
				PageInfo<MagazineVO> magazines = CollectionPager.fetchCollections(
						"10", String.valueOf(activity.page));

				if (magazines != null
						&& magazines.getList() != null
						&& magazines.getList().size() > 0) {

					// The list is created before the post so the runnable can append to it;
					// totalCount is also written from this thread first.
					if (activity.onlineList == null) {
						activity.onlineList = new ArrayList<MagazineVO>();
					}
					activity.totalCount = magazines.getTotalCount();

					activity.handler.post(new AddPageInfoRunnable(this, magazines));
				} else {
					activity.handler.post(new NetworkErrorRunnable(this));
				}
			} catch (ServerException e) {
				e.printStackTrace();
				activity.handler.post(new NetworkErrorRunnable(this));
			}

		} else {

			// Offline, the whole cache is read in one query rather than page by page.
			ArrayList<MagazineVO> cache = activity.dbHelper.queryAll();
			if (cache != null && cache.size() > 0) {
				
				if (activity.cachedList == null) {
					activity.cachedList = new ArrayList<MagazineVO>();
				}
				activity.handler.post(new AddCachedListRunnable(this, cache));
			} else {
				activity.handler.post(new LoadFailRunnable(this));
			}
		}
	}

}
