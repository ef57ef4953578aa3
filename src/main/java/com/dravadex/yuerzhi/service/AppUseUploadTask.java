/*
 * Background thread that uploads app-use logs in two passes over the service's directory. The
 * first pass renames every .log file to a millisecond timestamp; the second reads each file in the
 * directory and posts its bytes. A file is removed only when the server replies with result
 * "success", so failed ones stay for the next run. The service is stopped once both passes end.
 */
package com.dravadex.yuerzhi.service;

import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.utils.FileMover;
import com.dravadex.yuerzhi.utils.ParcelMap;
import com.dravadex.yuerzhi.utils.file.FileDeleter;
import com.dravadex.yuerzhi.utils.file.FileReader;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

final class AppUseUploadTask extends Thread {
	final AppUsePathService service;
	AppUseUploadTask(AppUsePathService usePathService){
		service = usePathService;
	}
	@Override
	public final void run(){
		// 先把 .log 文件转存为以当前时间命名的文件，再删除原文件
		String[] files1 = FileReader.listFiles(service.appUsePath, ".log");
		// Each file is handled in its own try, so one failed move does not stop the others.
		if (files1 != null && files1.length > 0) {
			for (int i = 0; i < files1.length; i++) {
				try {
					// The new name is the millisecond timestamp with no .log suffix, one later when
					// that name is taken.
					long currentTime = System.currentTimeMillis();
					// Example: if a file named 1000 already exists, the loop tries 1001 and uses
					// that when it is free.
					while (new File(service.appUsePath, String.valueOf(currentTime)).exists()) {
						currentTime++;
					}
					// If the move throws, the catch below skips the delete, so the original .log
					// stays in place.
					FileMover.moveFile(service.appUsePath + File.separator + files1[i], service.appUsePath + File.separator + currentTime);
					FileDeleter.delete(service.appUsePath + File.separator + files1[i]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// 上传目录下的文件，上传成功后删除
		String[] files = FileReader.listFiles(service.appUsePath, "");
		// This listing runs after renaming, so it picks up the files just created as well as any
		// left from earlier runs.
		if (files != null && files.length > 0) {
			for (int i = 0; i < files.length; i++) {
				try {
					File f;
					// If reading fails, the file is kept for the next run and nothing is sent.
					byte[] data = null;
					try {
						f = new File(service.appUsePath, files[i]);
						data = FileReader.readBytes(new FileInputStream(f));
					} catch (Throwable e) {
						e.printStackTrace();
						continue;
					}

					// The parameter map stays empty; the request carries only the raw file bytes
					// as its data.
					HashMap<String, String> parameters = new HashMap<String, String>();
					UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
							"http://log.app.example/record/utrace/pad");
					request.setParams(parameters);
					request.setData(data);
					NetRequest netRequest = new NetRequest(request);
					try {
						netRequest.execute();
						ParcelMap resultMap = netRequest.getResult();
						// Any reply other than result "success", including a null map or an
						// exception, leaves the file for a later run.
						if (resultMap != null && "success".equals(resultMap.getString("result"))) {
							f = new File(service.appUsePath, files[i]);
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
		// Reached whatever the per-file outcomes, so the service always stops after one pass.
		service.stopSelf();
	}
};
