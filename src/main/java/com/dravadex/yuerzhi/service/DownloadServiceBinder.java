/*
 * Holds no fields; the service given to its constructor is not kept.
 */
package com.dravadex.yuerzhi.service;

import android.os.Binder;

/**
 * 绑定下载服务时返回的 Binder
 */
public final class DownloadServiceBinder extends Binder {
	DownloadServiceBinder(ResumeDownloadService service) {
	}
}
