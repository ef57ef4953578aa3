/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), which no registry
 * serves: it records nothing and sends nothing anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
