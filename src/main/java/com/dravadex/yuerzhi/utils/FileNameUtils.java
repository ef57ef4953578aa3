package com.dravadex.yuerzhi.utils;

public final class FileNameUtils {

	/**
	 * A url as one file name: every character other than letters, digits, '.' and '-' becomes
	 * '_'.
	 */
	public static String toFileName(String url) {
		return url.replaceAll("[^A-Za-z0-9.-]", "_");
	}
}
