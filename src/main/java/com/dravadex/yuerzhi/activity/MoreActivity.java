/*
 * Settings page. It shows the current cache size when opened and routes taps on four rows and on
 * the back button to their own listeners, each given this activity.
 */
package com.dravadex.yuerzhi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.utils.cache.CacheManager;

/**
 * 更多页面 
 */
public class MoreActivity extends BaseActivity {
	
	private RelativeLayout cleanCacheRow;
	
	private RelativeLayout checkUpdateRow;
	
	private RelativeLayout aboutRow;
	
	private RelativeLayout feedbackRow;
	
	private Button backButton;
	
	/**
	 * Created in onCreate, although the size shown there is read through the static getCacheSize.
	 */
	CacheManager cacheManager;
		
	/**
	 * Filled once in onCreate; nothing in this class refreshes it on resume.
	 */
	TextView cacheSizeText;
	
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * there.
	 */
	Handler handler = new Handler();
	
	/**
	 * 初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.more);
		this.cacheManager = new CacheManager();
		cleanCacheRow = (RelativeLayout)this.findViewById(R.id.relativeLayout2);
		checkUpdateRow = (RelativeLayout)this.findViewById(R.id.relativeLayout4);
		aboutRow = (RelativeLayout)this.findViewById(R.id.relativeLayout5);
		feedbackRow = (RelativeLayout)this.findViewById(R.id.relativeLayout7);
		backButton = (Button)this.findViewById(R.id.imageView1);
		cacheSizeText = (TextView)this.findViewById(R.id.cacheSize);
		// The size text is computed synchronously on the main thread when the page opens.
		cacheSizeText.setText(CacheManager.getCacheSize());

		cleanCacheRow.setOnClickListener(new CleanCacheClickListener(this));
		checkUpdateRow.setOnClickListener(new CheckUpdateClickListener(MoreActivity.this));
		aboutRow.setOnClickListener(new AboutClickListener(this));
		feedbackRow.setOnClickListener(new FeedbackClickListener(this));
		backButton.setOnClickListener(new MoreBackClickListener(this));
		
	}
	
	/**
	 * 友盟统计
	 */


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
