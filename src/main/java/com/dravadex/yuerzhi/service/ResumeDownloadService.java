/*
 * Service that downloads slide zip packages on a fixed thread pool and keeps each task's state in
 * the database through AdSlideDao. onStart decides per intent whether to start one task or resume
 * every unfinished one; startDownload marks a task as state 1 and submits a DownloadTask, keeping
 * its Future under the task's date so a running date is not submitted again. Once futures is
 * empty, stopIfIdle posts a StopServiceTask to the handler, and onDestroy shuts the pool and
 * closes the database.
 */
package com.dravadex.yuerzhi.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.base.error.NoSdCardException;
import com.dravadex.yuerzhi.db.AdSlideDao;
import com.dravadex.yuerzhi.db.DatabaseHelper;
import com.dravadex.yuerzhi.vo.ADSlideVO;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public class ResumeDownloadService extends Service {

	/**
	 * Static, so it is shared by every instance in the process; updateTaskState removes a date
	 * from it when the result is not 0, 1 or 2.
	 */
	public static HashMap<Integer, ADSlideVO> slideTasks = new HashMap<Integer, ADSlideVO>();
    public static int maxConcurrentDownloads = 3;
    
	/**
	 * Thread count given to Executors.newFixedThreadPool in onCreate, so at most five
	 * DownloadTasks run at once.
	 */
	private int poolSize = 5;
	private ThreadPoolExecutor executor;
	/**
	 * 存储任务提交到线程池后生成的Future对象，以任务的日期为key,这样可以跟踪各个任务的执行状态
	 */
	HashMap<Integer, Future<ADSlideVO>> futures;
	Handler handler  = new ResumeHandler(this);


	private DatabaseHelper dbHelper;//创建数据库
	AdSlideDao taskDao;//创建DAO，即对数据库的操作对象
	
	private String baseDir;
	String zipDir;
	private String rootDir;
	String tmpDir;
	private String noMediaPath;	
	String currentZipPath;

	// 删除任务的临时文件和信息文件
	void deleteTempFiles(ADSlideVO vo) {
		// Files are named by the task's date; for example date 12 gives tmpDir/12.tmp and
		// tmpDir/12.info.
		File tmpFile = new File(tmpDir + File.separator + vo.getDate() + ".tmp");
		if (tmpFile.exists()) {
			tmpFile.delete();
		}
		File infoFile = new File(tmpDir + File.separator + vo.getDate() + ".info");
		if (infoFile.exists()) {
			infoFile.delete();
		}
	}

	// 按下载结果更新任务状态：0 -> 3，1 -> 4，2 -> 2，其他结果从任务表中移除
	void updateTaskState(ADSlideVO vo, int result) {
		if (result == 0) {
			taskDao.updateState(vo.getDate(), 3);
		} else if (result == 1) {
			taskDao.updateState(vo.getDate(), 4);
		} else if (result == 2) {
			taskDao.updateState(vo.getDate(), 2);
		} else {
			slideTasks.remove(Integer.valueOf(vo.getDate()));
		}
	}

	/**
	 * 开始下载的方法
	 * 
	 * @param vo
	 */
	private void startDownload(ADSlideVO vo) {
		// A new task is submitted only when that date has no Future, or its Future is cancelled or
		// done, so a repeated request for a running date does nothing.
		if (futures == null || futures.get(vo.getDate()) == null || futures.get(vo.getDate()).isCancelled() || futures.get(vo.getDate()).isDone()) {
			// 改变下载状态
			vo.setDownloadState(1);
			// State 1 is written to the database before the task is submitted, so a restart can
			// find it through resumePending.
			taskDao.update(vo);
			Future future = executor.submit(new DownloadTask(this, vo, (byte) 0));
			futures.put(vo.getDate(), future);
		}
	}

	private void resumePending() {
		// States 4, 0 and 1 are picked up again; per updateTaskState, 4 is the state a result of 1
		// leaves behind, and 1 is the state startDownload sets.
		Vector<ADSlideVO> vectors = this.taskDao.findByStates(new int[] { 4, 0, 1 });
		if ((vectors != null) && (vectors.size() > 0)) {
			Iterator<ADSlideVO> iterator = vectors.iterator();
			ADSlideVO vo;
			while (iterator.hasNext()) {
				vo = iterator.next();
				if (this.futures != null){
					if (this.futures.get(vo) == null)
						startDownload(vo);
				} else {
					startDownload(vo);
				}
			}
		}
	}
	
	// 没有下载任务时，停止服务
	public final void stopIfIdle() {
		// After onDestroy sets futures to null, this does nothing.
		if (this.futures != null){
			if (this.futures.size() <= 0) {
				// Posted rather than called, so stopSelf runs on the handler's thread, the one the
				// service was built on.
				handler.post(new StopServiceTask(this));
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new DownloadServiceBinder(this);
	}

	@Override
	public void onCreate() {
		// 创建ThreadPoolExecutor对象
		this.executor = ((ThreadPoolExecutor) Executors.newFixedThreadPool(poolSize));

		// Created before any onStart, so startDownload can always put into it while the service is
		// alive.
		this.futures = new HashMap<Integer, Future<ADSlideVO>>();
		this.dbHelper = new DatabaseHelper(this);
		this.taskDao = new AdSlideDao(this.dbHelper);
		try {
			// With no SD card the exception is caught, baseDir and zipDir stay null, and setup
			// continues.
			baseDir = YuerzhiApplication.getRootPath() + File.separator;
			zipDir = YuerzhiApplication.getZipPath() + File.separator;
		} catch (NoSdCardException e) {
			e.printStackTrace();
		}
		// These are built before the null check below; with a null baseDir, Java string
		// concatenation puts the text "null" at their start.
		tmpDir = baseDir +"tmp";
		rootDir = baseDir;
		noMediaPath = baseDir+".nomedia";
		// 没有sd卡时不建目录：下载任务不连接即失败，结果为 1
		if (baseDir == null)
			return;
		// mkdirs makes any missing parents; its boolean result is not checked.
		File localDir = new File(rootDir);
		if (!localDir.exists())
			localDir.mkdirs();
		File localTmpDir = new File(tmpDir);
		if (!localTmpDir.exists())
			localTmpDir.mkdirs();
		File noMediaTmpDir = new File(noMediaPath);
		if(!noMediaTmpDir.exists())
			noMediaTmpDir.mkdirs();
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
	}

	@Override
	public void onDestroy() {
		// shutdown stops new submissions but lets tasks already submitted finish.
		if (this.executor != null) {
			this.executor.shutdown();
			this.executor = null;
		}
		if (this.futures != null) {
			this.futures.clear();
			this.futures = null;
		}
		// The database closes after the pool shuts down, while those submitted tasks may still be
		// running.
		this.dbHelper.close();
		this.dbHelper = null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		if ((intent != null) && (intent.getExtras() != null)) {
			Bundle bundle = intent.getExtras();
			String action = intent.getAction();
			ADSlideVO vo = bundle.getParcelable("TaskVO");
			// getInt returns 0 when "ops" is absent, so such an intent takes the single-download
			// branch.
			int ops = bundle.getInt("ops");
			// Only this action is handled; any other action does nothing.
			if ("book_download_action".equals(action))
				switch (ops) {
				case 0:
					if (vo == null)
						break;
					// For example, date 12 gives zipDir + "12.zip".
					currentZipPath = this.zipDir + vo.getDate() + ".zip";
					if ((vo != null) && (!("".equals(vo.getDownloadUrl()))))
				    { // 广播通知获取下一个 zip
				      Intent downloadingIntent = new Intent("book_download_state_broadcast_intent_filter");
				      Bundle bundle1 = new Bundle();
				      bundle1.putString("getnextzip", "next");
				      downloadingIntent.putExtras(bundle1);
				      sendBroadcast(downloadingIntent);
				    }
					startDownload(vo);
					break;
				// Resumes every unfinished task from the database; no vo is needed.
				case 4:
					resumePending();
					break;
				default:
					if (vo == null)
						break;
					startDownload(vo);
				}
		}
	}
}
