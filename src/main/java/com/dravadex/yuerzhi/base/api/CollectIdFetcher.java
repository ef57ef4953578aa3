/*
 * Fetches the ids of the collected articles from the server, caches the raw comma-separated reply
 * in store.log and returns it split into an array. The request carries no form fields. Up to three
 * tries are made. Error 102 registers the device and retries, other error codes throw
 * ServerException, and other failures are printed before the next try.
 */
package com.dravadex.yuerzhi.base.api;

import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.base.error.ServerException;
import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.utils.ParcelMap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 获得云端文章收藏ids
 * 
 */
public final class CollectIdFetcher {

	/**
	 * 同步写入store.log文件
	 */
	private static synchronized void writeStoreLog(String logContent) {
		final String fileName = "store.log";

		try {

			StringBuffer message = new StringBuffer();
			message.append(logContent);

			String dirPath = YuerzhiApplication.getInstance()
					.getStoragePath();
			File file = new File(dirPath,  fileName);
			// Opened without append, so store.log holds only the latest successful reply.
			FileOutputStream os = new FileOutputStream(file);
			os.write(message.toString().getBytes("utf-8"));
			os.flush();
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * 到云端获得收藏文章IDs
	 */
	public static String[] fetchCollectIds() throws ServerException {
		NetRequest netRequest = null;
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://api.example/yuerzhi/collect/collectids");

		// 最多重试3次
		for (int times = 0; times < 3; times++) {
			try {
				netRequest = new NetRequest(request);
				netRequest.execute();

				String collectIds = netRequest.getResultString();

				ParcelMap entry = netRequest.getResultMap();
				if (null != entry) {
					String result = entry.getString("result");

					if ("error".equals(result)) {
						// 处理服务端出错
						String errorCode = entry.getString("error-code");
						if ("102".equals(errorCode)) {
							DeviceRegisterApi.registerDevice(YuerzhiApplication.getInstance().getApplicationContext());
						} else {
							throw new ServerException(errorCode);
						}
					} else {
						// A reply map without a result string is not returned; the loop tries
						// again.
						if (null != collectIds) {
							writeStoreLog(collectIds);
							// Comma-separated ids: "5,9" gives {"5","9"}.
							// 成功后返回
							return collectIds.split(",");
						}
					}
				}
			} catch (ServerException e) {
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Null after three tries without a usable reply.
		return null;
	}

}
