/*
 * Writes the stack trace of an uncaught exception to a file in the crash log directory, named with
 * the current time in milliseconds. It then starts the crash report screen in a new task and kills
 * this process. YuerzhiApplication installs it as the process default handler.
 */
package com.dravadex.yuerzhi;

import android.content.Intent;

import com.dravadex.yuerzhi.activity.CrashReportActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 未捕获的异常写入错误日志目录，再打开错误提示界面并结束进程
 */
final class CrashLogHandler implements Thread.UncaughtExceptionHandler {
	final YuerzhiApplication application;

	CrashLogHandler(YuerzhiApplication application) {
		this.application = application;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			// getCrashLogPath throws without mounted storage, and any write error is only printed,
			// so the crash screen opens even when no log is written.
			File log = new File(YuerzhiApplication.getCrashLogPath(), System.currentTimeMillis() + ".log");
			PrintWriter writer = new PrintWriter(new FileWriter(log));
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(application, CrashReportActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		application.startActivity(intent);
		// The crashed process ends; the crash screen starts in a new one.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
