/*
 * Runs on the handler to put a downloaded thumbnail into the list row whose icon carries the
 * matching position tag.
 */
package com.dravadex.yuerzhi.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageLoadedRunnable implements Runnable {

	final ImageDownloadThread thread;
	private final int position;
	private final Bitmap bitmap;

	ImageLoadedRunnable(ImageDownloadThread thread, int position, Bitmap bitmap){

		this.thread = thread;
		this.position = position;
		this.bitmap = bitmap;
	}
	
	@Override
	public void run() {

		// listView is null while onResume reloads the list.
		if (thread.magazines != null && thread.activity.listView != null) {

			// MagazineListAdapter retags an icon whenever its row is reused, so a row now showing
			// another item is not found. Recycled bitmaps are skipped, as are updates that arrive
			// during a fling.
			ImageView iv = (ImageView) thread.activity.listView.findViewWithTag(position);
			if (!thread.activity.flinging && iv != null && bitmap != null && !bitmap.isRecycled()) {
				iv.setImageBitmap(bitmap);
			}
		}

	}

}
