/*
 * Decodes one local image file on a NetManager worker thread and returns the bitmap.
 */
package com.dravadex.yuerzhi.base.net.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.concurrent.Callable;

final class BitmapDecodeTask implements Callable<Bitmap> {
	final NetManager manager;
	private final String path;

	BitmapDecodeTask(NetManager manager, String path) {
		this.manager = manager;
		this.path = path;
	}

	@Override
	public Bitmap call() {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		// Only a successful decode is cached; an unreadable file gives null and leaves the map
		// untouched.
		if (bitmap != null) {
			manager.putBitmap(path, bitmap);
		}
		return bitmap;
	}
}
