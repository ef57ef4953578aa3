package com.dravadex.yuerzhi.base.api;

import com.google.gson.Gson;
import com.dravadex.yuerzhi.base.error.ServerException;
import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.utils.ParcelMap;
import com.dravadex.yuerzhi.vo.ADSlideVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds only a static helper, so it needs no instance.
 */
public final class AdSlideApi {

	/**
	 * Returns null on an empty or missing body or any non-server failure; server errors are
	 * rethrown unchecked.
	 */
	public static ArrayList<ADSlideVO> loadAdSlides(String paramString) {
		UnEncryptionRequestParcelable localUnEncryptionRequestParcelable = new UnEncryptionRequestParcelable(
				"http://as.dravadex.com/yuerzhi/lunboandroid");

		HashMap localHashMap = new HashMap();
		localHashMap.put("screenWidth", paramString);
		localHashMap.put("client", "android");
		localUnEncryptionRequestParcelable.setParams(localHashMap);

		NetRequest localNetRequest = new NetRequest(localUnEncryptionRequestParcelable);

		try {
			localNetRequest.execute();
			String str1 = localNetRequest.getContent();
			ParcelMap localParcelMap = localNetRequest.getResultMap();
			String str2 = (String) localParcelMap.get("result");
			// The error check runs before parsing, so a server error is never read as an empty
			// list.
			if ("error".equals(str2)) {
				throw new ServerException((String) localParcelMap.get("error-code"));
			}
			if (str1 != null) {
				if ("".equals(str1))
					return null;
				return (ArrayList) new Gson().fromJson(str1, new AdSlideListType().getType());
			}
		} catch (ServerException localServerException) {
			// ServerException is checked; sneakyThrow lets it leave this method without a throws
			// clause.
			throw sneakyThrow(localServerException);
		} catch (Exception localException2) {
			localException2.printStackTrace();
		}
		return null;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
