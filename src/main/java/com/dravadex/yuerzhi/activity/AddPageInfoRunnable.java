/*
 * Runs on the activity's handler with one fetched page, appending its rows to onlineList and
 * keeping totalCount consistent with them. It then either sets up the list for the first time or
 * refreshes the shown one.
 */
package com.dravadex.yuerzhi.activity;

import com.dravadex.yuerzhi.vo.PageInfo;

final class AddPageInfoRunnable implements Runnable {

	final LoadMagazineThread loader;
	private final PageInfo info;
	
	AddPageInfoRunnable(LoadMagazineThread loader, PageInfo info){
		this.loader = loader;
		this.info = info;
	}
	
	@Override
	public void run() {

		loader.activity.onlineList.addAll(info.getList());

		// 如果添加后结果少于总数且本页不足10条，以当前数量作为总数
		if (loader.activity.onlineList.size() < loader.activity.totalCount && info.getList().size() != 10) {
			loader.activity.totalCount = loader.activity.onlineList.size();
		} else if (loader.activity.onlineList.size() > loader.activity.totalCount) {
			loader.activity.totalCount = loader.activity.onlineList.size();
		}

		// On the first page a new adapter is built and images load after 1000 ms; on later pages
		// clearing loading lets CollectScrollListener request the next one.
		if (loader.activity.listView == null) {
			loader.activity.adapter = new MagazineListAdapter(loader.activity, loader.activity.onlineList);

			loader.activity.onTotalItemChanged(loader.activity.onlineList);

			new ImageDownloadThread(loader.activity, 1000, loader.activity.onlineList).start();
		} else {
			loader.activity.adapter.notifyDataSetChanged();
			loader.activity.loading = false;
		}

	}

}
