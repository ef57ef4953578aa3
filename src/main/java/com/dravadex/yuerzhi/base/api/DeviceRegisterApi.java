/*
 * Sends the device's MAC, IMEI and channel to the registration endpoint and copies the returned
 * phpsessid into AppConfig.sessionId. AppAccessApi, CollectCancelApi and MagazineArticleApi call
 * registerDevice when a reply carries error code 102, before their next attempt.
 */
package com.dravadex.yuerzhi.base.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.dravadex.yuerzhi.base.error.ServerException;
import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.config.AppConfig;
import com.dravadex.yuerzhi.utils.NetworkUtils;
import com.dravadex.yuerzhi.utils.ParcelMap;

import java.util.HashMap;

/**
 * 设备注册，服务端返回的phpsessid保存到AppConfig中
 * 
 */
public final class DeviceRegisterApi {

	/**
	 * Stores the returned phpsessid in AppConfig.sessionId and returns the result field, or null
	 * after three failed attempts.
	 */
	public static String registerDevice(Context context) {

		UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
				"http://as.dravadex.com/yuerzhi/user/aphone");

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		String mac = NetworkUtils.getMacAddress(context);

		// The channel comes from the qudao meta-data entry of the app's own package. If the
		// package lookup fails or metaData is null, the caught exception leaves the default
		// "unkown". A Bundle with no qudao key sets the channel to null.
		String qudao = "unkown";
		try {
			qudao = context
					.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA).metaData
					.getString("qudao");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		HashMap params = new HashMap();
		params.put("mac", mac);
		params.put("imei", imei);
		params.put("channel", qudao);
		request.setParams(params);

		int count = 0;
		// The post-increment test passes for count 0, 1 and 2, giving three attempts.
		while (count++ < 3) {
			NetRequest netRequest = new NetRequest(
					request);
			try {
				netRequest.execute();
				ParcelMap resultMap = netRequest.getResultMap();
				// A null result map throws NullPointerException here, which the generic catch
				// treats like any other failure and retries.
				String result = (String) resultMap.get("result");
				if ("error".equals(result)) {
					throw new ServerException(
							(String) resultMap.get("error-code"));
				}
				AppConfig.sessionId = (String) resultMap
						.get("phpsessid");
				return (String) resultMap.get("result");
			} catch (ServerException e) {
				throw e;
			} catch (Exception e) {
				// 出现异常，重发请求
				e.printStackTrace();
			}
		}

		return null;
	}
}
