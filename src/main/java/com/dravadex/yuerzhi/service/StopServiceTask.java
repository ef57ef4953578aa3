/*
 * Runnable that stops its ResumeDownloadService; stopIfIdle posts it once no download futures
 * remain.
 */
package com.dravadex.yuerzhi.service;

final class StopServiceTask implements Runnable {
	final ResumeDownloadService service;

	StopServiceTask(ResumeDownloadService resumeDownloadService) {
		service = resumeDownloadService;
	}

	public final void run() {
		this.service.stopSelf();
	}
}
