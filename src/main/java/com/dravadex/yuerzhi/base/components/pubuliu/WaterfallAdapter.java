/*
 * Builds the whole waterfall in code and exposes it as contentView for the caller to add. A
 * WaterfallScrollView holds a vertical layout of the header, a row of two equal-width columns and
 * the footer view. Cards are appended to the columns as articles arrive, and loadImages fills in
 * pictures from whichever thread calls it. The cards report clicks and loaded pictures back
 * through this adapter's fields.
 */
package com.dravadex.yuerzhi.base.components.pubuliu;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dravadex.yuerzhi.base.net.image.ImageLoadTask;
import com.dravadex.yuerzhi.base.net.image.ImageLoader;
import com.dravadex.yuerzhi.vo.MagazineVO;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 瀑布流：头部视图、两列文章卡片（图片和标题）、底部视图，都在 contentView 中；
 * 点击卡片通知 itemListener，滑到底部通知 refreshListener
 */
public final class WaterfallAdapter {
	static final int COLUMNS = 2;

	public final View contentView;
	final LinearLayout content;
	private final LinearLayout[] columns = new LinearLayout[COLUMNS];
	/**
	 * Copy-on-write, so loadImages can walk a snapshot on a loading thread while addItems appends
	 * on the UI thread.
	 */
	private final CopyOnWriteArrayList<WaterfallCard> cards = new CopyOnWriteArrayList<WaterfallCard>();
	final Context context;
	final int magId;
	final IWaterfallAdapterItemClickedListener itemListener;
	final IWaterfallAdapterRefreshListener refreshListener;

	public WaterfallAdapter(Context context, List<MagazineVO> list, View header, View boutiqueItem, int magId,
			IWaterfallAdapterItemClickedListener itemListener, IWaterfallAdapterRefreshListener refreshListener) {
		this.context = context;
		this.magId = magId;
		this.itemListener = itemListener;
		this.refreshListener = refreshListener;
		WaterfallScrollView scrollView = new WaterfallScrollView(context, this);
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(header);
		LinearLayout row = new LinearLayout(context);
		for (int i = 0; i < COLUMNS; i++) {
			columns[i] = new LinearLayout(context);
			columns[i].setOrientation(LinearLayout.VERTICAL);
			// Width 0 with weight 1 splits the row evenly between the columns; -2 is WRAP_CONTENT
			// for the height.
			row.addView(columns[i], new LinearLayout.LayoutParams(0, -2, 1));
		}
		content.addView(row);
		content.addView(boutiqueItem);
		scrollView.addView(content);
		contentView = scrollView;
		addItems(list);
	}

	/**
	 * Appends a card for each article, in turn to each column.
	 */
	public void addItems(List<MagazineVO> list) {
		for (MagazineVO item : list) {
			WaterfallCard card = new WaterfallCard(this, item);
			// Placement follows the card count, not the column height: with five cards, column 0
			// gets cards 0, 2 and 4, and column 1 gets cards 1 and 3.
			columns[cards.size() % COLUMNS].addView(card.view);
			cards.add(card);
		}
	}

	/**
	 * Loads, on the calling thread, the picture of every card that has none yet; one loader at a
	 * time, so that each picture is fetched once.
	 */
	public synchronized void loadImages(ImageLoader loader) {
		for (WaterfallCard card : cards) {
			if (!card.loaded && card.item.getImg() != null) {
				new ImageLoadTask(loader, card.item.getImg(), card).run();
			}
		}
	}
}
