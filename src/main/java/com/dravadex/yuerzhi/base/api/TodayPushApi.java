/*
 * Fetches the hourly push file from the notification host and returns its items as a PageInfo list
 * of PushVO; only the list is set on the page.
 */
package com.dravadex.yuerzhi.base.api;

import com.google.gson.Gson;
import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.vo.PageInfo;
import com.dravadex.yuerzhi.vo.PushVO;


public final class TodayPushApi {

	/**
	 * Makes one attempt with no result check; e.g. hour 5 requests today/5.js.
	 */
	public static PageInfo<PushVO> loadTodayPush(int hour) {
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://notification.pp.dravadex.com/magfan/today/" + hour
						+ ".js");

		NetRequest netRequest = new NetRequest(
				request);

		try {
			netRequest.execute();
			String content = netRequest.getContent();
			if (content != null) {
				PageInfo pageInfo = new PageInfo();
				// The body is wrapped in square brackets so comma-separated objects parse as one
				// JSON array, e.g. {a},{b} becomes [{a},{b}].
				String json = "[" + content + "]";
				pageInfo.setList(json == null || "".equals(json) ? null
						: new Gson().fromJson(json,
								new PushListType().getType()));
				return pageInfo;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
