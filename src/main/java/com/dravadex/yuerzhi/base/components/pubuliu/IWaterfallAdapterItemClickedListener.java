/*
 * Receives the article whose waterfall card was clicked.
 */
package com.dravadex.yuerzhi.base.components.pubuliu;

import com.dravadex.yuerzhi.vo.PuBuVO;

/**
 * 瀑布流中一项被点击
 */
public interface IWaterfallAdapterItemClickedListener {
	void onWaterfallItemClick(PuBuVO pubu);
}
