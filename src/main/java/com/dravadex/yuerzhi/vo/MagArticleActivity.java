/*
 * Article screen that, in onCreate, finds its views, attaches listener objects from this package
 * and starts a load thread. The listeners and the show runnable read the package-private fields
 * here instead of taking arguments, so those fields must be set before the thread starts.
 * Subclasses change only how readArticleId gets the id.
 */
package com.dravadex.yuerzhi.vo;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.activity.BaseActivity;
import com.dravadex.yuerzhi.db.DatabaseHelper;

/**
 * 文章页：标题、图片和正文；收藏、分享、看大图。
 * 杂志、推送打开此界面；收藏和首页轮播打开它的子类，只是取文章 id 的方式不同
 */
public class MagArticleActivity extends BaseActivity {
	String articleId;
	int categoryId;
	MagazineVO article;
	/**
	 * 文章图片的本地文件，分享时附上
	 */
	String picPath;
	TextView titleText;
	WebView contentView;
	ImageView picture;
	Button collectButton;
	DatabaseHelper dbHelper;
	/**
	 * Created during construction on the main thread, so posts through it run there.
	 */
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article);
		// Extras must be present, or the reads below throw.
		Bundle extras = getIntent().getExtras();
		articleId = readArticleId(extras);
		// A missing categoryid reads as 0.
		categoryId = extras.getInt("categoryid");
		dbHelper = new DatabaseHelper(this);
		titleText = (TextView) findViewById(R.id.article_title);
		contentView = (WebView) findViewById(R.id.article_content);
		picture = (ImageView) findViewById(R.id.article_picture);
		collectButton = (Button) findViewById(R.id.article_collect);
		((Button) findViewById(R.id.article_back)).setOnClickListener(new ArticleBackListener(this));
		collectButton.setOnClickListener(new ArticleCollectListener(this));
		((Button) findViewById(R.id.article_share)).setOnClickListener(new ArticleShareListener(this));
		picture.setOnClickListener(new ArticlePictureListener(this));
		// Started last, once the id, helper and view fields above are assigned.
		new ArticleLoadThread(this).start();
	}

	/**
	 * The article id, sent as text.
	 */
	protected String readArticleId(Bundle extras) {
		// Returns null when the extra is absent or was sent as an int.
		return extras.getString("articleid");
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
