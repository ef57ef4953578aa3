/*
 * Mutable static settings shared across the process; maxCacheSize starts at 1024*1024, that is
 * 1,048,576.
 */
package com.dravadex.yuerzhi.config;

public final class AppConfig {
	
	public static int pendingCount = 0;

	public static int retryCount = 0;
	
	public static int maxCacheSize = 1024*1024;

	public static String sessionId = "";
	
	public static String cacheDir;
}
