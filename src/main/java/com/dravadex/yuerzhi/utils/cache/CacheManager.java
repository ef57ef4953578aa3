/*
 * Measures the cache folder by summing file sizes recursively, and empties it through FileDeleter
 * while keeping the folder itself.
 */
package com.dravadex.yuerzhi.utils.cache;

import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.utils.file.FileDeleter;

import java.io.File;

/**
 * 缓存目录的大小和清理
 */
public final class CacheManager {

	/**
	 * The cache folder's size in megabytes, e.g. "1.2M".
	 */
	public static String getCacheSize() {
		// Bytes divided by 1048576 give megabytes to one decimal: 1,258,291 bytes shows as "1.2M".
		return String.format("%.1fM", size(new File(YuerzhiApplication.getCacheDirPath())) / 1048576f);
	}

	/**
	 * Deletes everything in the cache folder.
	 */
	public void clearCache() {
		File[] files = new File(YuerzhiApplication.getCacheDirPath()).listFiles();
		if (files != null) {
			for (File file : files) {
				FileDeleter.delete(file.getPath());
			}
		}
	}

	private static long size(File file) {
		File[] children = file.listFiles();
		// listFiles gives null for a plain file, so its own length is counted.
		if (children == null) {
			return file.length();
		}
		long total = 0;
		for (File child : children) {
			total += size(child);
		}
		return total;
	}
}
