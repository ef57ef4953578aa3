package com.dravadex.yuerzhi.service;

import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.utils.ParcelMap;
import com.dravadex.yuerzhi.utils.file.FileReader;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

/**
 * Uploads each file of the user-info folder and deletes it once the server answers "success",
 * then stops the service.
 */
final class UserInfoUploadTask extends Thread {
	final UserInfoService service;

	/**
	 * mode: 0, an upload started by the service; the task runs the same for every mode.
	 */
	UserInfoUploadTask(UserInfoService userInfoService, byte mode) {
		service = userInfoService;
	}

	@Override
	public final void run() {
		String[] files = FileReader.listFiles(service.userInfoPath, "");
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File f = new File(service.userInfoPath, files[i]);
				try {
					UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
							"http://log.app.example/record/userinfo/pad");
					request.setParams(new HashMap<String, String>());
					request.setData(FileReader.readBytes(new FileInputStream(f)));
					NetRequest netRequest = new NetRequest(request);
					netRequest.execute();
					ParcelMap resultMap = netRequest.getResult();
					if (resultMap != null && "success".equals(resultMap.getString("result"))) {
						f.delete();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		service.stopSelf();
	}
}
