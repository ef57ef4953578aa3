/*
 * Fetches one page of the software list, asking for PAGE_SIZE entries, and wraps the total count
 * and the Gson-parsed AppVO list in a PageInfo.
 */
package com.dravadex.yuerzhi.base.api;

import com.google.gson.Gson;
import com.dravadex.yuerzhi.base.error.ServerException;
import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.utils.ParcelMap;
import com.dravadex.yuerzhi.vo.AppVO;
import com.dravadex.yuerzhi.vo.PageInfo;

import java.util.HashMap;

public final class SoftwarePageApi {
	/**
	 * Sent as page-size on each request; it does not limit the size of the list parsed from the
	 * body.
	 */
	final static int PAGE_SIZE = 50;

	public static PageInfo<AppVO> loadSoftwarePage(int pageNo) {
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://as.dravadex.com/yuerzhi/software");

		HashMap params = new HashMap();
		params.put("page-no", String.valueOf(pageNo));
		params.put("page-size", String.valueOf(PAGE_SIZE));
		request.setParams(params);

		NetRequest netRequest = new NetRequest(
				request);

		try {
			netRequest.execute();
			String content = netRequest.getContent();
			ParcelMap resultMap = netRequest.getResultMap();
			String result = (String) resultMap.get("result");
			if ("error".equals(result))
				throw new ServerException((String) resultMap
						.get("error-code"));
			if (content != null) {
				PageInfo pageInfo = new PageInfo();
				pageInfo.setPageNo(pageNo);
				String totalCount = (String) resultMap.get("total-count");
				// Unlike loadSecondArticles, a missing or non-numeric total-count here becomes
				// ServerException with code 901, which the outer catch rethrows to the caller.
				try {
					pageInfo.setTotalCount(Integer.parseInt(totalCount));
				} catch (Exception e) {
					throw new ServerException("901");
				}
				// An empty body gives a page with a null list rather than failing in Gson.
				pageInfo.setList("".equals(content) ? null
						: new Gson().fromJson(content,
								new AppListType().getType()));
				return pageInfo;
			}
		} catch (ServerException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
