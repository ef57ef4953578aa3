/*
 * Fetches the slide list for a given screen width in one request and turns the JSON body into
 * ADSlideVO objects through Gson and AdSlideListType.
 */
package com.dravadex.yuerzhi.base.api;

import com.google.gson.Gson;
import com.dravadex.yuerzhi.base.error.ServerException;
import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.utils.ParcelMap;
import com.dravadex.yuerzhi.vo.ADSlideVO;

import java.util.ArrayList;
import java.util.HashMap;

public final class AdSlideApi {

	public static ArrayList<ADSlideVO> loadAdSlides(String screenWidth) {
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://as.dravadex.com/yuerzhi/lunboandroid");

		HashMap params = new HashMap();
		params.put("screenWidth", screenWidth);
		params.put("client", "android");
		request.setParams(params);

		NetRequest netRequest = new NetRequest(request);

		try {
			netRequest.execute();
			String content = netRequest.getContent();
			ParcelMap resultMap = netRequest.getResultMap();
			String result = (String) resultMap.get("result");
			// A server-side error becomes a ServerException carrying the error-code, which reaches
			// the caller; other failures, including a null result map, are only printed and yield
			// null.
			if ("error".equals(result)) {
				throw new ServerException((String) resultMap.get("error-code"));
			}
			// A null body falls through to return null; an empty body returns null before Gson
			// sees it.
			if (content != null) {
				if ("".equals(content))
					return null;
				return new Gson().fromJson(content, new AdSlideListType().getType());
			}
		} catch (ServerException e) {
			// Rethrown, so the catch below does not swallow it.
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
