/*
 * Handles the picture browser's messages on the main thread. The save message (what 12) shows a
 * toast and refreshes the thumbnail strip, and ImageViewTouch.TAP shows the strip if hidden or
 * hides it if shown. Any other message code does nothing.
 */
package com.dravadex.yuerzhi.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.dravadex.yuerzhi.R;
import com.dravadex.yuerzhi.base.components.zoomimage.ImageViewTouch;

final class BigPictureHandler extends Handler {
	final BigPictureActivity activity;

	BigPictureHandler(BigPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 12) {
			// 图片已保存：提示，缩略图改用保存的文件
			Toast.makeText(activity, R.string.baocunchenggong, Toast.LENGTH_SHORT).show();
			activity.galleryAdapter.notifyDataSetChanged();
		} else if (msg.what == ImageViewTouch.TAP) {
			// 单击图片显示或隐藏缩略图条
			activity.gallery.setVisibility(activity.gallery.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}
}
