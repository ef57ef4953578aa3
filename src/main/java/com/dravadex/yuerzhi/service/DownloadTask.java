/*
 * Downloads one issue's zip with resume support and unzips it, then posts a DownloadDoneTask to
 * the service's handler. That task reads the result field set here to record the state and clean
 * up. The bytes already in the .tmp file survive failures and pauses, so a later call continues
 * from them.
 */
package com.dravadex.yuerzhi.service;

import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.utils.FileMover;
import com.dravadex.yuerzhi.vo.ADSlideVO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 断点续传下载一期的 zip：数据先写入 tmp/<date>.tmp（总长度记在 tmp/<date>.info），
 * 中断后以 Range 请求从已下载的长度继续；完成后移到 zip 目录的 <date>.zip，解压到 getDataDir()/<date>/。
 * 结果：0 完成，1 失败，2 暂停（线程被中断）
 */
final class DownloadTask implements Callable<ADSlideVO> {
	final ResumeDownloadService service;
	final ADSlideVO vo;
	int result;

	/**
	 * mode: 0, a download started by the service; the task runs the same for every mode.
	 */
	DownloadTask(ResumeDownloadService service, ADSlideVO vo, byte mode) {
		this.service = service;
		this.vo = vo;
	}

	@Override
	public ADSlideVO call() {
		// Any exception from the download or the unzip counts as failure 1, and a done task is
		// posted in every case.
		try {
			result = download();
		} catch (Exception e) {
			e.printStackTrace();
			result = 1;
		}
		service.handler.post(new DownloadDoneTask(this));
		return vo;
	}

	private int download() throws Exception {
		// Without an SD card the service has no folders: the task fails before it connects.
		if (service.zipDir == null) {
			return 1;
		}
		File tmpFile = new File(service.tmpDir, vo.getDate() + ".tmp");
		// A missing .tmp has length 0, so no Range header is sent; 1000 bytes on disk ask for
		// "bytes=1000-".
		long done = tmpFile.length();
		HttpURLConnection conn = (HttpURLConnection) new URL(vo.getDownloadUrl()).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		if (done > 0) {
			conn.setRequestProperty("Range", "bytes=" + done + "-");
		}
		// A server that ignores the range sends the whole file again.
		boolean resumed = conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
		// A 200 reply to a range request starts again from zero: the stream then opens without
		// append and overwrites the .tmp.
		if (!resumed) {
			done = 0;
		}
		// On a 206 the content length counts only the remaining bytes: 1000 done plus 4000 sent
		// gives a total of 5000.
		long total = done + conn.getContentLength();
		FileWriter info = new FileWriter(new File(service.tmpDir, vo.getDate() + ".info"));
		info.write(vo.getDownloadUrl() + "\n" + total + "\n");
		info.close();

		InputStream in = conn.getInputStream();
		OutputStream out = new FileOutputStream(tmpFile, resumed);
		byte[] buffer = new byte[8192];
		int len;
		try {
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				done += len;
				// Checked after each chunk is written, so a pause keeps every byte received so
				// far.
				if (Thread.currentThread().isInterrupted()) {
					return 2;
				}
			}
		} finally {
			in.close();
			out.close();
		}
		// A stream that ends early, say at 3000 of 5000, fails and keeps the .tmp for resuming.
		if (done < total) {
			return 1;
		}
		File zipFile = new File(service.zipDir, vo.getDate() + ".zip");
		// moveFile may copy instead of renaming, so the .tmp is deleted afterwards.
		FileMover.moveFile(tmpFile.getPath(), zipFile.getPath());
		tmpFile.delete();
		unzip(zipFile, new File(YuerzhiApplication.getInstance().getDataDir(), String.valueOf(vo.getDate())));
		return 0;
	}

	private static void unzip(File zipFile, File dir) throws Exception {
		ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile));
		try {
			ZipEntry entry;
			byte[] buffer = new byte[8192];
			while ((entry = zip.getNextEntry()) != null) {
				// Entry names resolve under dir; parents are made for each file, so entries need
				// not list their folders first.
				File file = new File(dir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				int len;
				while ((len = zip.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				out.close();
			}
		} finally {
			zip.close();
		}
	}
}
