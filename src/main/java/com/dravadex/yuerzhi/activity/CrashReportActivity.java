/*
 * Error screen that shows the crash layout, hands its single button to CrashReportHomeListener,
 * and reports pause and resume to Umeng analytics.
 */
package com.dravadex.yuerzhi.activity;

import android.os.Bundle;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.yuerzhi.R;

/**
 * 错误提示界面
 */
public class CrashReportActivity extends BaseActivity {
	private Button clickButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置
		setContentView(R.layout.crash);
		clickButton = (Button) this.findViewById(R.id.imageView1);
		clickButton.setOnClickListener(new CrashReportHomeListener(this));
	}
	
	//以下是友盟统计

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
