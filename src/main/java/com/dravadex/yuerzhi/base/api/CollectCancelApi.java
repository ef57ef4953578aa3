/*
 * Asks the server to cancel a collection for the given aid, trying up to three times, and returns
 * the server's result field when it is not error.
 */
package com.dravadex.yuerzhi.base.api;

import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.base.error.ServerException;
import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.utils.ParcelMap;

import java.util.HashMap;

public final class CollectCancelApi {

	public static String cancelCollect(String aid) {
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://as.dravadex.com/yuerzhi/collect/cancel");

		HashMap params = new HashMap();
		params.put("aid", aid);
		request.setParams(params);

		for (int i = 0; i < 3; i++) {
			NetRequest netRequest = new NetRequest(
					request);
			try {
				netRequest.execute();
				ParcelMap resultMap = netRequest.getResultMap();
				// A null result map makes no call and simply uses up one attempt.
				if (resultMap != null) {
					String result = (String) resultMap.get("result");
					if (!"error".equals(result)) {
						return (String) resultMap.get("result");
					}
					// A non-102 code throws ServerException, but the catch below only prints it,
					// so the loop goes on to its next attempt rather than stopping.
					if (!"102".equals(resultMap.get("error-code")))
						throw new ServerException(
								(String) resultMap.get("error-code"));
					// 会话失效，重新注册设备后重试
					DeviceRegisterApi.registerDevice(YuerzhiApplication
							.getInstance().getApplicationContext());
				}
			} catch (ServerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
