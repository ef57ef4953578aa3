package com.dravadex.yuerzhi.base.api;

import com.google.gson.Gson;
import com.dravadex.yuerzhi.base.error.ServerException;
import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.utils.ParcelMap;
import com.dravadex.yuerzhi.vo.AppVO;
import com.dravadex.yuerzhi.vo.PageInfo;

import java.util.ArrayList;
import java.util.HashMap;

public final class SoftwarePageApi {
	/**
	 * Sent on every request, so each page holds at most this many apps.
	 */
	final static int PAGE_SIZE = 50;

	public static PageInfo<AppVO> loadSoftwarePage(int paramInt) {
		UnEncryptionRequestParcelable localUnEncryptionRequestParcelable = new UnEncryptionRequestParcelable(
				"http://as.dravadex.com/yuerzhi/software");

		HashMap localHashMap = new HashMap();
		// Both values go as decimal strings, e.g. page 3 sends page-no "3" and page-size "50".
		localHashMap.put("page-no", new StringBuilder(String.valueOf(paramInt))
				.toString());
		localHashMap.put("page-size", new StringBuilder(String
				.valueOf(PAGE_SIZE)).toString());
		localUnEncryptionRequestParcelable.setParams(localHashMap);

		NetRequest localNetRequest = new NetRequest(
				localUnEncryptionRequestParcelable);

		try {
			localNetRequest.execute();
			String str1 = localNetRequest.getContent();
			ParcelMap localParcelMap = localNetRequest.getResultMap();
			String str2 = (String) localParcelMap.get("result");
			if ("error".equals(str2))
				throw new ServerException((String) localParcelMap
						.get("error-code"));
			// A null body returns null; an empty body yields a page with a null list but with the
			// total count set.
			if (str1 != null) {
				PageInfo localPageInfo = new PageInfo();
				localPageInfo.setPageNo(paramInt);
				String str3 = (String) localParcelMap.get("total-count");
				// A missing or non-numeric total-count becomes ServerException "901", which is
				// rethrown like a server error.
				try {
					localPageInfo.setTotalCount(Integer.parseInt(str3));
				} catch (Exception localException2) {
					throw new ServerException("901");
				}
				localPageInfo.setList("".equals(str1) ? null
						: (ArrayList) new Gson().fromJson(str1,
								new AppListType().getType()));
				return localPageInfo;
			}
		} catch (ServerException localServerException) {
			throw sneakyThrow(localServerException);
		} catch (Exception localException1) {
			localException1.printStackTrace();
		}

		return null;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
