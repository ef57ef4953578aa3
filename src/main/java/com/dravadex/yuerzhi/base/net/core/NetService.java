/*
 * Lazily creates one process-wide instance whose image loader, with its memory cache and threads,
 * all callers share.
 */
package com.dravadex.yuerzhi.base.net.core;

import com.dravadex.yuerzhi.base.net.image.ImageLoader;

/**
 * 进程内共用的网络图片加载
 */
public final class NetService {
	private static NetService instance;

	public final ImageLoader imageLoader = new ImageLoader();

	public static synchronized NetService getInstance() {
		if (instance == null) {
			instance = new NetService();
		}
		return instance;
	}
}
