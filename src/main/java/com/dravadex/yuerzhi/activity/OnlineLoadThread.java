/*
 * Fetches, off the UI thread, the page after activity.pageNo, so pageNo 0 asks for page 1. A page
 * with a list goes to activity.onPageLoaded with the total count. A null page or list, or any
 * exception, posts PageLoadFailRunnable to the activity's handler instead.
 */
package com.dravadex.yuerzhi.activity;

import com.dravadex.yuerzhi.base.api.SecondArticleApi;
import com.dravadex.yuerzhi.vo.MagazineVO;
import com.dravadex.yuerzhi.vo.PageInfo;

/**
 * 从服务端加载下一页文章（第一次为第1页）
 */
final class OnlineLoadThread extends Thread {
	final SecondActivity activity;

	OnlineLoadThread(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			PageInfo<MagazineVO> page = SecondArticleApi.loadSecondArticles(String.valueOf(activity.magId),
					SecondActivity.PAGE_SIZE, String.valueOf(activity.pageNo + 1), activity.getScreenWidth());
			if (page != null && page.getList() != null) {
				activity.onPageLoaded(page.getList(), page.getTotalCount());
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.post(new PageLoadFailRunnable(activity));
	}
}
