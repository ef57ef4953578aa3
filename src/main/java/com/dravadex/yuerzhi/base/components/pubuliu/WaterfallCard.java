/*
 * Builds a card view with a picture above the title and acts as its click listener, image callback
 * and UI-thread runnable. onImageLoaded stores the bitmap, sets loaded and posts this card to the
 * view, whose run() then puts the bitmap on the ImageView.
 */
package com.dravadex.yuerzhi.base.components.pubuliu;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.base.net.image.ImageCallback;
import com.dravadex.yuerzhi.vo.MagazineVO;
import com.dravadex.yuerzhi.vo.PuBuVO;

/**
 * 一篇文章的卡片；图片加载完成后（在加载线程中）交给界面线程显示
 */
final class WaterfallCard implements View.OnClickListener, ImageCallback, Runnable {
	final WaterfallAdapter adapter;
	final MagazineVO item;
	final LinearLayout view;
	private final ImageView image;
	private Bitmap bitmap;
	/**
	 * Volatile, so loadImages on another thread sees a card as done and skips it.
	 */
	volatile boolean loaded;

	WaterfallCard(WaterfallAdapter adapter, MagazineVO item) {
		this.adapter = adapter;
		this.item = item;
		// 140 dp in pixels, for example 280 at density 2.
		int height = (int) (140 * adapter.context.getResources().getDisplayMetrics().density);
		view = new LinearLayout(adapter.context);
		view.setOrientation(LinearLayout.VERTICAL);
		view.setPadding(4, 4, 4, 4);
		image = new ImageView(adapter.context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageResource(R.drawable.image_background);
		view.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
		TextView title = new TextView(adapter.context);
		title.setText(item.getArticleTitle());
		view.addView(title);
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Passes the adapter's magId along with the article id.
		adapter.itemListener.onWaterfallItemClick(new PuBuVO(item.getArticleId(), adapter.magId));
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String url) {
		this.bitmap = bitmap;
		loaded = true;
		view.post(this);
	}

	@Override
	public void run() {
		image.setImageBitmap(bitmap);
	}
}
