/*
 * Sends an id to the statistics endpoint in one request without reading the reply; any exception
 * from execute is printed and not rethrown, so callers get no sign of success or failure.
 */
package com.dravadex.yuerzhi.base.api;

import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;

import java.util.HashMap;

public final class StatisticsApi {
	
	public static void reportStatistics(String id) {
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://as.dravadex.com/yuerzhi/software/statistics");

		HashMap params = new HashMap();
		params.put("id", id);
		request.setParams(params);

		NetRequest netRequest = new NetRequest(request);

		try {
			netRequest.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
