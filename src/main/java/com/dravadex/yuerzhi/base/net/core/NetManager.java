/*
 * Decodes local image files one at a time on a single background thread through BitmapDecodeTask
 * and keeps each bitmap by its path. It also keeps the futures so that a screen can cancel them.
 * Every method is synchronized on the manager, so putBitmap from the worker thread and reads from
 * the UI thread share one consistent map.
 */
package com.dravadex.yuerzhi.base.net.core;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 首页轮播图片：在后台解码本地图片文件并保存，界面离开时取消未完成的解码
 */
public final class NetManager {
	private final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
	/**
	 * Futures stay here until cancelAll, including finished ones.
	 */
	private final ArrayList<Future<Bitmap>> pending = new ArrayList<Future<Bitmap>>();
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public synchronized boolean hasBitmap(String path) {
		Bitmap bitmap = bitmaps.get(path);
		return bitmap != null && !bitmap.isRecycled();
	}

	public synchronized Bitmap getBitmap(String path) {
		return bitmaps.get(path);
	}

	/**
	 * Decodes the image file off the calling thread; the future gives null when it can't be read.
	 */
	public synchronized Future<Bitmap> loadBitmap(String path) {
		Future<Bitmap> future = executor.submit(new BitmapDecodeTask(this, path));
		pending.add(future);
		return future;
	}

	synchronized void putBitmap(String path, Bitmap bitmap) {
		bitmaps.put(path, bitmap);
	}

	public synchronized void cancelAll() {
		for (Future<Bitmap> future : pending) {
			// Passing true interrupts a decode already running; queued ones never start.
			future.cancel(true);
		}
		pending.clear();
	}
}
