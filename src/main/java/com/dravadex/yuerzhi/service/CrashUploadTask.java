/*
 * Thread that posts each .log file from the crash directory as raw bytes and deletes a file only
 * after the server answers with result "success". Unreadable or unconfirmed files stay for the
 * next run, and the service is stopped at the end.
 */
package com.dravadex.yuerzhi.service;

import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.utils.ParcelMap;
import com.dravadex.yuerzhi.utils.file.FileReader;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

final class CrashUploadTask extends Thread {
	final CrashReportService service;

	CrashUploadTask(CrashReportService crashReportService) {
		service = crashReportService;
	}

	@Override
	public final void run() {
		// 上传报错日志
		String[] files = FileReader.listFiles(service.crashLogPath,".log");
		if (files != null && files.length > 0) {
			for (int i = 0; i < files.length; i++) {
				try {
					File f;
					// A read failure keeps the log for the next run; nothing is sent.
					byte[] data = null;
					try {
						f = new File(service.crashLogPath, files[i]);
						data = FileReader.readBytes(new FileInputStream(f));
					} catch (Throwable e) {
						e.printStackTrace();
						continue;
					}

					// No parameters are sent; the body is only the log bytes.
					HashMap<String, String> parameters = new HashMap<String, String>();
					UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
							"http://log.app.example/zexception/once_record/pad");
					request.setParams(parameters);
					request.setData(data);
					NetRequest netRequest = new NetRequest(request);
					try {
						netRequest.execute();
						ParcelMap resultMap = netRequest.getResult();
						// A null result map, another result value, or a thrown exception all keep
						// the file on disk.
						if (resultMap != null && "success".equals(resultMap.getString("result"))) {
							f = new File(service.crashLogPath, files[i]);
							if (f.isFile() && f.exists()) {
								f.delete();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Called even when every upload failed, so each start handles the directory once and then
		// ends the service.
		service.stopSelf();
	}
};
