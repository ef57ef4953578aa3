/*
 * Sets the access token first, then sends the edited text. The picture path is passed only when
 * picFile is set and exists on disk; otherwise it is null and the post is text only.
 */
package com.dravadex.yuerzhi.activity;

/**
 * 发送微博，结果（what 1 成功，0 失败）交给 shareHandler
 */
final class ShareSendThread extends Thread {
	final NeteaseShareActivity activity;
	private final String token;

	ShareSendThread(NeteaseShareActivity activity, String token) {
		this.activity = activity;
		this.token = token;
	}

	@Override
	public void run() {
		activity.shareClient.setAccessToken(token);
		String picPath = activity.picFile == null || !activity.picFile.exists() ? null : activity.picFile.getPath();
		boolean sent = activity.shareClient.update(activity.contentEdit.getText().toString(), picPath);
		activity.shareHandler.sendEmptyMessage(sent ? 1 : 0);
	}
}
