/*
 * Reads the suggestion and email as typed and starts FeedbackThread with them. The dialog closes
 * at once without waiting; the outcome comes later as a toast. Empty fields are sent as empty
 * strings.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;
import android.widget.EditText;

import com.dravadex.yuerzhi.base.components.dialog.DialogHelper;

/**
 * 发送反馈，关闭对话框
 */
final class FeedbackSendClickListener implements View.OnClickListener {
	final MoreActivity activity;
	private final DialogHelper dialog;
	private final EditText text;
	private final EditText email;

	FeedbackSendClickListener(MoreActivity activity, DialogHelper dialog, EditText text, EditText email) {
		this.activity = activity;
		this.dialog = dialog;
		this.text = text;
		this.email = email;
	}

	@Override
	public void onClick(View v) {
		new FeedbackThread(activity, text.getText().toString(), email.getText().toString()).start();
		dialog.dismiss();
	}
}
