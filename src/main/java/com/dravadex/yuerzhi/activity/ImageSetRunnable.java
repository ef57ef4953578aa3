/*
 * Runs on the handler after ImageLoadThread stores a bitmap, and shows that bitmap in the thread's
 * target view.
 */
package com.dravadex.yuerzhi.activity;

import com.dravadex.yuerzhi.base.components.zoomimage.ImageViewTouch;
import com.dravadex.yuerzhi.base.components.zoomimage.ZoomImageDrawable;

final class ImageSetRunnable implements Runnable {
	final ImageLoadThread task;

	ImageSetRunnable(ImageLoadThread task) {
		this.task = task;
	}

	@Override
	public void run() {
		// A zoom view gets a new zoom drawable and is marked loaded; any other ImageView just gets
		// the bitmap. Both kinds are invalidated so they redraw.
		if (task.target instanceof ImageViewTouch) {

			ZoomImageDrawable ztd = new ZoomImageDrawable(
					task.activity.bitmaps[task.position], 0);
			((ImageViewTouch) (task.target)).setZoomBitmap(ztd,
					true);
			((ImageViewTouch) (task.target)).setLoaded(true);
			task.target.invalidate();

		} else {
			task.target.setImageBitmap(task.activity.bitmaps[task.position]);
			task.target.invalidate();
		}
	}

}
