/*
 * Fetches one page of collected articles and returns it as a PageInfo of MagazineVO. The page size
 * and number go as form fields. The reply's result string is JSON that Gson parses through
 * MagazineListTypeToken, and the total-count field fills the page's total. Up to three tries are
 * made, and error 102 registers the device before retrying.
 */
package com.dravadex.yuerzhi.base.api;

import com.google.gson.Gson;
import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.base.error.ServerException;
import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.utils.ParcelMap;
import com.dravadex.yuerzhi.vo.MagazineVO;
import com.dravadex.yuerzhi.vo.PageInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 取得收藏文章的列表
 * 
 */
public final class CollectionPager {

	/**
	 * 取得收藏文章的列表
	 * 
	 * @param pageSize
	 *            每页记录数
	 * @param pageNo
	 *            第几页
	 * @return 收藏列表
	 */
	public static PageInfo<MagazineVO> fetchCollections(String pageSize,
			String pageNo) throws ServerException {
		NetRequest netRequest = null;
		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable("http://api.example/yuerzhi/collect/collections");
		HashMap<String, String> formFields = new HashMap<String, String>();
		formFields.put("page-size", pageSize);
		formFields.put("page-no", pageNo);
		request.setFormFields(formFields);

		// 最多重试3次
		for (int times = 0; times < 3; times++) {
			try {
				netRequest = new NetRequest(request);
				netRequest.execute();
				String content = netRequest.getResultString();

				ParcelMap entry = netRequest.getResultMap();
				ArrayList<MagazineVO> magazineList = null;
				String totalCount = "0";

				if (null != entry) {
					String result = entry.getString("result");

					if ("error".equals(result)) {
						// 处理服务端出错
						String errorCode = entry.getString("error-code");
						if ("102".equals(errorCode)) {
							// 向服务端注册该设备
							DeviceRegisterApi.registerDevice(YuerzhiApplication.getInstance().getApplicationContext());
						} else {
							throw new ServerException(errorCode);
						}
					} else {
						if (null != content) {
							PageInfo<MagazineVO> pageInfo = new PageInfo<MagazineVO>();
							// pageNo must be an integer string. A bad one throws
							// NumberFormatException, which the outer catch prints, so every try
							// fails and the method returns null.
							pageInfo.setPageNo(Integer.parseInt(pageNo));
							totalCount = entry.getString("total-count");
							// A missing or non-numeric total-count becomes ServerException 901,
							// which leaves the method at once.
							try {
								pageInfo.setTotalCount(Integer
										.parseInt(totalCount));
							} catch (Exception e) {
								throw new ServerException(
										"901");
							}

							// An empty reply string leaves the list null, so callers get a page
							// with a total but no list.
							if (null != content && !"".equals(content)) {
								Gson gson = new Gson();
								magazineList = gson
										.fromJson(
												content,
												new MagazineListTypeToken().getType());
							}
							pageInfo.setList(magazineList);
							return pageInfo;
						}
					}
				}
			} catch (ServerException e) {
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
