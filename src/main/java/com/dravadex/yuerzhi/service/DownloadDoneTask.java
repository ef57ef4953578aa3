package com.dravadex.yuerzhi.service;

/**
 * 在服务的线程中记录下载结果，完成的任务删除临时文件，没有任务时停止服务
 */
final class DownloadDoneTask implements Runnable {
	final DownloadTask task;

	DownloadDoneTask(DownloadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ResumeDownloadService service = task.service;
		service.updateTaskState(task.vo, task.result);
		// A failed or paused download keeps its .tmp so that it can resume.
		if (task.result == 0) {
			service.deleteTempFiles(task.vo);
		}
		if (service.futures != null) {
			service.futures.remove(task.vo.getDate());
		}
		service.stopIfIdle();
	}
}
