package com.dravadex.yuerzhi.service;

import android.os.Binder;

/**
 * 绑定下载服务的客户端由此取得服务
 */
public final class DownloadServiceBinder extends Binder {
	private final ResumeDownloadService service;

	DownloadServiceBinder(ResumeDownloadService service) {
		this.service = service;
	}

	public ResumeDownloadService getService() {
		return service;
	}
}
