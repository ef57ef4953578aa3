/*
 * Full-screen picture browser. The image URLs, the source and the save folder come from the intent
 * extras. A ViewPager of pictures is linked to a Gallery strip of thumbnails: a thumbnail click
 * moves the pager, and changeTo moves the strip to the pager's page. BigPictureHandler toggles the
 * strip on a tap and refreshes it after a save.
 */
package com.dravadex.yuerzhi.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.Gallery;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.yuerzhi.R;

import java.util.ArrayList;

/**
 * 大图浏览：可缩放的图片翻页，底部缩略图条，保存图片
 */
public class BigPictureActivity extends BaseActivity {
	int galleryItemBackground;
	/**
	 * 图片地址
	 */
	ArrayList<String> images;
	/**
	 * 来源："zazhi" 杂志文章, "shangcheng" 商城；保存的图片在 folder 下
	 */
	String from;
	String folder;
	Gallery gallery;
	ViewPager pager;
	boolean hasMore;
	Bitmap[] bitmaps;
	BigPictureAdapter galleryAdapter;
	Handler handler = new BigPictureHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bigpicture);
		// The "images" extra is required; its size fixes the length of the bitmaps array, one slot
		// per URL.
		Bundle extras = getIntent().getExtras();
		images = extras.getStringArrayList("images");
		from = extras.getString("from");
		folder = extras.getString("folder");
		hasMore = extras.getBoolean("hasMore", false);
		bitmaps = new Bitmap[images.size()];

		pager = (ViewPager) findViewById(R.id.pager);
		gallery = (Gallery) findViewById(R.id.gallery);
		galleryAdapter = new BigPictureAdapter(this, this);
		gallery.setAdapter(galleryAdapter);
		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
		pager.setAdapter(new BigPicturePagerAdapter(this));
		pager.setOnPageChangeListener(new BigPicturePageListener(this));
		((Button) findViewById(R.id.save)).setOnClickListener(new SaveClickListener(this));
	}

	/**
	 * 翻页停下后，让缩略图条跟随当前图片
	 */
	final void changeTo() {
		// Pager and gallery share one index, so the current page number selects the matching
		// thumbnail.
		gallery.setSelection(pager.getCurrentItem());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
