/*
 * Called when the waterfall is scrolled to its bottom.
 */
package com.dravadex.yuerzhi.base.components.pubuliu;

/**
 * 瀑布流滑到底部，需要加载更多
 */
public interface IWaterfallAdapterRefreshListener {
	void onWaterfallRefresh();
}
