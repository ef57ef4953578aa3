/*
 * A Handler that keeps a reference to its ResumeDownloadService; it overrides nothing, so posted
 * runnables run as plain callbacks.
 */
package com.dravadex.yuerzhi.service;

import android.os.Handler;

final class ResumeHandler extends Handler {
	final ResumeDownloadService service;

	ResumeHandler(ResumeDownloadService resumeDownloadService) {
		service = resumeDownloadService;
	}
}
