/*
 * Downloads one magazine article, stores its raw body and a metadata copy in ArticleCache under
 * the article id, and returns a MagazineVO holding both. Up to three attempts are made, each with
 * a fresh NetRequest. Error code 102 triggers device re-registration before the next attempt; any
 * other error code is rethrown to the caller.
 */
package com.dravadex.yuerzhi.base.api;

import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.base.error.ServerException;
import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.utils.ArticleCache;
import com.dravadex.yuerzhi.utils.ParcelMap;
import com.dravadex.yuerzhi.vo.MagazineVO;

import java.util.HashMap;

public final class MagazineArticleApi {

	/**
	 * articleId is both the article id in the path and the cache key; screenWidth is sent as
	 * screenwidth. Makes up to three attempts and returns null when all fail.
	 */
	public static MagazineVO loadMagazineArticle(String articleId,
			String screenWidth) {
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://as.dravadex.com/yuerzhi/article3/index/aid/"
						+ articleId);

		HashMap params = new HashMap();
		params.put("screenwidth", screenWidth);
		params.put("client", "android");
		request.setParams(params);

		for (int i = 0; i < 3; i++) {
			NetRequest netRequest = new NetRequest(
					request);
			try {
				netRequest.execute();
				String content = netRequest.getContent();
				ParcelMap resultMap = netRequest.getResultMap();
				// A missing result map also spends an attempt.
				if (resultMap == null) {
					continue;
				}
				String result = (String) resultMap.get("result");
				if ("error".equals(result)) {
					if (!"102".equals(resultMap.get("error-code")))
						throw new ServerException(
								(String) resultMap.get("error-code"));
					// 会话失效，重新注册设备后重试
					DeviceRegisterApi.registerDevice(YuerzhiApplication
							.getInstance().getApplicationContext());
					continue;
				}
				// When the reply is not an error but the body is null, nothing is returned here
				// and the loop moves to its next attempt.
				if (content != null) {
					ArticleCache.saveContent(articleId, content);

					MagazineVO article = new MagazineVO();
					article.setContent(content);

					// The cached copy gets the same title, link, collected flag, intro and image
					// as the returned object but no content, since the body is saved separately by
					// saveContent.
					MagazineVO cachedArticle = new MagazineVO();
					cachedArticle.setArticleTitle((String) resultMap
							.get("title"));
					cachedArticle.setLink((String) resultMap.get("link"));
					cachedArticle.setCollected((String) resultMap
							.get("collected"));
					cachedArticle.setIntro((String) resultMap
							.get("intro"));
					cachedArticle.setImg((String) resultMap.get("img"));
					article.setArticleTitle((String) resultMap
							.get("title"));
					article.setLink((String) resultMap.get("link"));
					article.setCollected((String) resultMap
							.get("collected"));
					article.setIntro((String) resultMap
							.get("intro"));
					article.setImg((String) resultMap.get("img"));
					ArticleCache.saveArticle(articleId, cachedArticle);
					return article;

				}
			} catch (ServerException e) {
				throw e;
			} catch (Exception e) {
				// Other exceptions are printed and count as a failed attempt.
				e.printStackTrace();
			}
		}
		return null;
	}
}
