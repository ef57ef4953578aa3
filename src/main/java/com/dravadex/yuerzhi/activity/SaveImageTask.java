/*
 * Saves the pager's current picture on its own thread. One position indexes both activity.bitmaps
 * and activity.images, so the two must stay in step; the file is named from that picture's URL.
 */
package com.dravadex.yuerzhi.activity;

import android.graphics.Bitmap;

import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.utils.FileNameUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把当前图片写入图片目录：getPictureDir(folder)/toFileName(url).jpg，完成后发送 what 为 12 的消息
 */
final class SaveImageTask extends Thread {
	final SaveClickListener saveListener;

	SaveImageTask(SaveClickListener saveListener) {
		this.saveListener = saveListener;
	}

	@Override
	public void run() {
		BigPictureActivity activity = saveListener.activity;
		int position = activity.pager.getCurrentItem();
		Bitmap bitmap = activity.bitmaps[position];
		// A picture that has not loaded yet can't be saved.
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		try {
			File file = new File(YuerzhiApplication.getPictureDir(activity.folder),
					FileNameUtils.toFileName(activity.images.get(position)) + ".jpg");
			FileOutputStream out = new FileOutputStream(file);
			// JPEG, quality 90 of 100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			// Called with run(), not start(), so the message is sent on this thread after the file
			// is closed, and never when writing throws.
			new MessageSendTask(this).run();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
