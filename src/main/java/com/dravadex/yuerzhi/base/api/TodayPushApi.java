package com.dravadex.yuerzhi.base.api;

import com.google.gson.Gson;
import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.vo.PageInfo;
import com.dravadex.yuerzhi.vo.PushVO;

import java.util.ArrayList;

public final class TodayPushApi {

	/**
	 * Makes one attempt with no result check; e.g. paramInt 5 requests today/5.js.
	 */
	public static PageInfo<PushVO> loadTodayPush(int paramInt) {
		UnEncryptionRequestParcelable localUnEncryptionRequestParcelable = new UnEncryptionRequestParcelable(
				"http://notification.pp.dravadex.com/magfan/today/" + paramInt
						+ ".js");

		NetRequest localNetRequest = new NetRequest(
				localUnEncryptionRequestParcelable);

		try {
			localNetRequest.execute();
			String str1 = localNetRequest.getContent();
			if (str1 != null) {
				PageInfo localPageInfo = new PageInfo();
				// Brackets turn comma-separated objects into a JSON array, e.g. "{..},{..}"
				// becomes "[{..},{..}]"; an empty body gives an empty list.
				String str2 = "[" + str1 + "]";
				localPageInfo.setList(str2 == null || "".equals(str2) ? null
						: (ArrayList) new Gson().fromJson(str2,
								new PushListType().getType()));
				return localPageInfo;
			}
		} catch (Exception localException1) {
			localException1.printStackTrace();
		}

		return null;
	}
}
