/*
 * Loads page 1 of the recommended software off the UI thread, stores its list in the activity and
 * posts AppListRunnable to display it. A null page, a null list or any exception leaves the list
 * view with no adapter.
 */
package com.dravadex.yuerzhi.activity;

import com.dravadex.yuerzhi.base.api.SoftwarePageApi;
import com.dravadex.yuerzhi.vo.AppVO;
import com.dravadex.yuerzhi.vo.PageInfo;

/**
 * 加载推荐应用的第一页
 */
final class AppLoadThread extends Thread {
	final AppRecommendActivity activity;

	AppLoadThread(AppRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			PageInfo<AppVO> page = SoftwarePageApi.loadSoftwarePage(1);
			if (page != null && page.getList() != null) {
				activity.apps = page.getList();
				activity.handler.post(new AppListRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
