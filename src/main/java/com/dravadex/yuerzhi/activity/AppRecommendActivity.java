/*
 * Screen listing recommended apps. onCreate wires the item click and back button, then starts
 * AppLoadThread, which fills apps and posts the adapter creation to handler. apps, handler and
 * netService are package fields read by those helper classes. onPause and onResume report the
 * screen to the MobclickAgent analytics library.
 */
package com.dravadex.yuerzhi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.base.net.core.NetService;
import com.dravadex.yuerzhi.vo.AppVO;

import java.util.List;

/**
 * 精品推荐：推荐应用列表，点击打开下载地址
 */
public class AppRecommendActivity extends BaseActivity {
	ListView listView;
	/**
	 * Created on the main thread, so runnables that loader threads post to it run on the UI
	 * thread.
	 */
	Handler handler = new Handler();
	List<AppVO> apps;
	NetService netService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_recommend);
		netService = NetService.getInstance();
		listView = (ListView) findViewById(R.id.app_list);
		listView.setOnItemClickListener(new AppRecommendItemClickListener(this));
		((Button) findViewById(R.id.app_back)).setOnClickListener(new AppRecommendBackListener(this));
		new AppLoadThread(this).start();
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
