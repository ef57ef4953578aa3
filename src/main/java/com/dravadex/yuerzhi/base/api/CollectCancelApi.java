package com.dravadex.yuerzhi.base.api;

import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.base.error.ServerException;
import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.utils.ParcelMap;

import java.util.HashMap;

public final class CollectCancelApi {

	/**
	 * Returns the result field, or null when all three attempts fail.
	 */
	public static String cancelCollect(String paramString) {
		UnEncryptionRequestParcelable localUnEncryptionRequestParcelable = new UnEncryptionRequestParcelable(
				"http://as.dravadex.com/yuerzhi/collect/cancel");

		HashMap localHashMap = new HashMap();
		localHashMap.put("aid", paramString);
		localUnEncryptionRequestParcelable.setParams(localHashMap);

		for (int i = 0; i < 3; i++) {
			NetRequest localNetRequest = new NetRequest(
					localUnEncryptionRequestParcelable);
			try {
				localNetRequest.execute();
				ParcelMap localParcelMap = localNetRequest.getResultMap();
				// A null result map uses up this attempt without returning.
				if (localParcelMap != null) {
					String str1 = (String) localParcelMap.get("result");
					if (!"error".equals(str1)) {
						return (String) localParcelMap.get("result");
					}
					// Error 102 re-registers the device before the next attempt, so one call can
					// make up to twelve requests.
					if (!"102".equals(localParcelMap.get("error-code")))
						throw new ServerException(
								(String) localParcelMap.get("error-code"));
					// 会话失效，重新注册设备后重试
					DeviceRegisterApi.registerDevice(YuerzhiApplication
							.getInstance().getApplicationContext());
				}
			} catch (ServerException localServerException) {
				// Server errors are caught here rather than rethrown, so every error code is
				// retried and none reaches the caller.
				localServerException.printStackTrace();
			} catch (Exception localException1) {
				localException1.printStackTrace();
			}
		}
		return null;
	}
}
