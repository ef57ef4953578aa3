/*
 * Base class for the app's screens. onCreate sets up a layout inflater and registers the screen
 * with YuerzhiApplication so exit can finish it. Each onResume appends a line with the class name
 * and the current time to use.log.
 */
package com.dravadex.yuerzhi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dravadex.yuerzhi.YuerzhiApplication;

import java.io.File;
import java.io.FileWriter;

/**
 * 所有界面的基类：记录打开的界面和使用轨迹
 */
public class BaseActivity extends Activity {

	protected LayoutInflater mInflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInflater = LayoutInflater.from(this);
		YuerzhiApplication.addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 使用轨迹：界面名和时间，由 AppUsePathService 上传
		try {
			// Append mode, so each resume adds a line such as "MoreActivity <millis>"; without
			// storage the error is only printed.
			FileWriter writer = new FileWriter(new File(YuerzhiApplication.getAppUsePath(), "use.log"), true);
			writer.write(getClass().getSimpleName() + " " + System.currentTimeMillis() + "\n");
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
