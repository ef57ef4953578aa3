/*
 * Wraps the app's private "yuerzhi" SharedPreferences and saves each value with commit.
 */
package com.dravadex.yuerzhi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的本地设置
 */
public final class Preferences {
	private final SharedPreferences prefs;

	public Preferences(Context context) {
		prefs = context.getSharedPreferences("yuerzhi", Context.MODE_PRIVATE);
	}

	/**
	 * -1 when the key was never stored.
	 */
	public int getInt(String key) {
		// A stored -1 can't be told apart from a key that was never stored.
		return prefs.getInt(key, -1);
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void putInt(String key, int value) {
		// commit writes to disk before it returns, unlike apply.
		prefs.edit().putInt(key, value).commit();
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}
}
