package com.dravadex.yuerzhi.base.api;

import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;

import java.util.HashMap;

public final class StatisticsApi {
	
	/**
	 * The response is never read and failures are only printed, so callers get no signal either
	 * way.
	 */
	public static void reportStatistics(String paramString) {
		UnEncryptionRequestParcelable localUnEncryptionRequestParcelable = new UnEncryptionRequestParcelable(
				"http://as.dravadex.com/yuerzhi/software/statistics");

		HashMap localHashMap = new HashMap();
		localHashMap.put("id", paramString);
		localUnEncryptionRequestParcelable.setParams(localHashMap);

		NetRequest localNetRequest = new NetRequest(localUnEncryptionRequestParcelable);

		try {
			localNetRequest.execute();
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
