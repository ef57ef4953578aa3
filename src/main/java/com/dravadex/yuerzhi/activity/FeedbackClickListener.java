/*
 * Opens a feedback dialog on each click. The feedback layout is placed in a DialogHelper titled
 * "feedback". Its send button gets the dialog and both text fields, so it can read the input and
 * then close the dialog.
 */
package com.dravadex.yuerzhi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.base.components.dialog.DialogHelper;

/**
 * 意见反馈：内容、邮箱和发送按钮
 */
final class FeedbackClickListener implements View.OnClickListener {
	final MoreActivity activity;

	FeedbackClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		View content = activity.mInflater.inflate(R.layout.feedback, null);
		DialogHelper dialog = new DialogHelper(activity, activity.getString(R.string.feedback));
		dialog.setContentView(content);
		((Button) content.findViewById(R.id.feedback_send)).setOnClickListener(new FeedbackSendClickListener(activity,
				dialog, (EditText) content.findViewById(R.id.feedback_text),
				(EditText) content.findViewById(R.id.feedback_email)));
		dialog.show();
	}
}
