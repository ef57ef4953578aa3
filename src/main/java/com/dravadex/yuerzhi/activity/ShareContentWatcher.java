/*
 * Updates the remaining-character count after each edit and gates sending through
 * activity.shareEnabled, which SendClickListener checks.
 */
package com.dravadex.yuerzhi.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * 显示还可以输入的字数；超出微博的字数限制时不能发送
 */
final class ShareContentWatcher implements TextWatcher {
	static final int MAX_LENGTH = 163;

	final NeteaseShareActivity activity;

	ShareContentWatcher(NeteaseShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// With 170 characters, left is -7, so the count turns red and sending is blocked. At
		// exactly 163, left is 0 and sending is still allowed.
		int left = MAX_LENGTH - s.length();
		activity.limitText.setText(String.valueOf(left));
		activity.limitText.setTextColor(left < 0 ? Color.RED : Color.GRAY);
		activity.shareEnabled = left >= 0;
	}
}
