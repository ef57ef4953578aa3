/*
 * Posts an article id to the collect endpoint and returns the server's result field. Up to three
 * tries are made, and error 102 registers the device before the next try.
 */
package com.dravadex.yuerzhi.base.api;

import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.base.error.ServerException;
import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.utils.ParcelMap;

import java.util.HashMap;

/**
 * 收藏api接口
 * 
 */
public final class CollectApi {

	/**
	 * 收藏文章,得到result
	 * 
	 * @param aid
	 *            文章id
	 * @return result
	 */

	public static String collect(String aid) {
		NetRequest netRequest = null;
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://api.example/yuerzhi/collect");
		HashMap<String, String> formFields = new HashMap<String, String>();
		formFields.put("aid", aid);
		request.setFormFields(formFields);

		// 最多重试3次
		for (int times = 0; times < 3; times++) {
			try {
				netRequest = new NetRequest(request);
				netRequest.execute();
				ParcelMap entry = netRequest.getResultMap();
				if (null != entry) {
					String result = entry.getString("result");

					if ("error".equals(result)) {
						// 处理服务端出错
						String errorCode = entry.getString("error-code");
						// Error 102 re-registers the device, then the loop retries.
						if ("102".equals(errorCode)) {
							DeviceRegisterApi.registerDevice(YuerzhiApplication.getInstance().getApplicationContext());
						} else {
							throw new ServerException(errorCode);
						}
					} else {
						// Any result other than "error" is passed back as is.
						return entry.getString("result");
					}
				}
			} catch (ServerException e) {
				// Unlike the fetchers, this method only prints a ServerException. Other error
				// codes therefore use up a try, and the method can end with null instead of
				// throwing.
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
