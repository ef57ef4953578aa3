/*
 * Fetches the article ids of one category from the server and caches the raw reply on local
 * storage. fetchArticleIds posts the category id and makes up to three tries. On a good reply it
 * hands the comma-separated string to writeCache, which writes the file under the class lock, and
 * then splits the string into an array.
 */
package com.dravadex.yuerzhi.base.api;

import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.base.error.ServerException;
import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.utils.ParcelMap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * 到云端取得文章的ids
 * 
 */
public final class ArticleIdFetcher {

	/**
	 * 同步写入log文件
	 */
	private static synchronized void writeCache(String fileIdentify,String logContent) {
		// A category id of "12" gives the file 12.log in the application's storage path.
		String fileName = fileIdentify + ".log";

		try {

			StringBuffer message = new StringBuffer();
			message.append(logContent);

			String dirPath = YuerzhiApplication.getInstance()
					.getStoragePath();
			File file = new File(dirPath,  fileName);
			// The stream opens without append, so each write replaces the earlier cache for that
			// category.
			FileOutputStream os = new FileOutputStream(file);
			os.write(message.toString().getBytes("utf-8"));
			os.flush();
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 到云端得到文章ids,并写入本地log文件
	 * 
	 * @param categoryId
	 *            categoryId
	 * @return 文章ids
	 */
	public static String[] fetchArticleIds(String categoryId) throws ServerException {
		NetRequest netRequest = null;
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable("http://api.example/yuerzhi/article/article_ids");
		HashMap<String, String> formFields = new HashMap<String, String>();
		formFields.put("categoryid", categoryId);
		request.setFormFields(formFields);

		// 最多重试3次
		for (int times = 0; times < 3; times++) {
			try {
				netRequest = new NetRequest(request);
				netRequest.execute();

				String articleIds = netRequest.getResultString();
				ParcelMap entry = netRequest.getResultMap();
				if (null != entry) {
					String result = entry.getString("result");

					if ("error".equals(result)) {
						// 处理服务端出错
						String errorCode = entry.getString("error-code");
						// Error 102 registers the device and lets the loop try again; any other
						// code ends the method with a ServerException.
						if ("102".equals(errorCode)) {
							DeviceRegisterApi.registerDevice(YuerzhiApplication.getInstance().getApplicationContext());
						} else {
							throw new ServerException(errorCode);
						}
					} else {
						if (null != articleIds) {
							writeCache(categoryId, articleIds);
							return articleIds.split(",");
						}
					}
				}
			} catch (ServerException e) {
				// Server errors leave at once. A null reply map or a null result string falls
				// through to the next try, and so does any other exception once it is printed.
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached after three tries with no usable reply.
		return null;
	}

}
