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
	 * paramString1 is both the article id in the path and the cache key; paramString2 is sent as
	 * screenwidth. Makes up to three attempts and returns null when all fail.
	 */
	public static MagazineVO loadMagazineArticle(String paramString1,
			String paramString2) {
		UnEncryptionRequestParcelable localUnEncryptionRequestParcelable = new UnEncryptionRequestParcelable(
				"http://as.dravadex.com/yuerzhi/article3/index/aid/"
						+ paramString1);

		HashMap localHashMap = new HashMap();
		localHashMap.put("screenwidth", paramString2);
		localHashMap.put("client", "android");
		localUnEncryptionRequestParcelable.setParams(localHashMap);

		for (int i = 0; i < 3; i++) {
			NetRequest localNetRequest = new NetRequest(
					localUnEncryptionRequestParcelable);
			try {
				localNetRequest.execute();
				String str1 = localNetRequest.getContent();
				ParcelMap localParcelMap = localNetRequest.getResultMap();
				// A missing result map, like a null body further down, uses up an attempt without
				// returning.
				if (localParcelMap == null) {
					continue;
				}
				String str2 = (String) localParcelMap.get("result");
				if ("error".equals(str2)) {
					// Error 102 re-registers the device and retries; any other code is rethrown
					// unchecked.
					if (!"102".equals(localParcelMap.get("error-code")))
						throw new ServerException(
								(String) localParcelMap.get("error-code"));
					// 会话失效，重新注册设备后重试
					DeviceRegisterApi.registerDevice(YuerzhiApplication
							.getInstance().getApplicationContext());
					continue;
				}
				if (str1 != null) {
					// The raw body is cached before the objects are built.
					ArticleCache.saveContent(paramString1, (String) str1);

					MagazineVO localArticleVO2 = new MagazineVO();
					localArticleVO2.setContent(str1);

					// This copy, without content, is what saveArticle stores; the returned copy
					// also carries the body.
					MagazineVO localArticleVO3 = new MagazineVO();
					localArticleVO3.setArticleTitle((String) localParcelMap
							.get("title"));
					localArticleVO3.setLink((String) localParcelMap.get("link"));
					localArticleVO3.setCollected((String) localParcelMap
							.get("collected"));
					localArticleVO3.setIntro((String) localParcelMap
							.get("intro"));
					localArticleVO3.setImg((String) localParcelMap.get("img"));
					localArticleVO2.setArticleTitle((String) localParcelMap
							.get("title"));
					localArticleVO2.setLink((String) localParcelMap.get("link"));
					localArticleVO2.setCollected((String) localParcelMap
							.get("collected"));
					localArticleVO2.setIntro((String) localParcelMap
							.get("intro"));
					localArticleVO2.setImg((String) localParcelMap.get("img"));
					ArticleCache.saveArticle(paramString1, localArticleVO3);
					return localArticleVO2;

				}
			} catch (ServerException localServerException) {
				throw sneakyThrow(localServerException);
			} catch (Exception localException1) {
				localException1.printStackTrace();
			}
		}
		return null;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
