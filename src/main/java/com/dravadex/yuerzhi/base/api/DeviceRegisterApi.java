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

		UnEncryptionRequestParcelable localUnEncryptionRequestParcelable = new UnEncryptionRequestParcelable(
				"http://as.dravadex.com/yuerzhi/user/aphone");

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs the READ_PHONE_STATE permission; without it Android throws
		// SecurityException, which is not caught here.
		String imei = tm.getDeviceId();
		String mac = NetworkUtils.getMacAddress(context);

		String qudao = "unkown";
		// Missing meta-data throws NullPointerException and keeps "unkown"; an absent qudao key
		// instead yields null.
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

		HashMap localHashMap = new HashMap();
		localHashMap.put("mac", mac);
		localHashMap.put("imei", imei);
		localHashMap.put("channel", qudao);
		localUnEncryptionRequestParcelable.setParams(localHashMap);

		int count = 0;
		// Post-increment runs the body for count 0, 1 and 2, giving three attempts.
		while (count++ < 3) {
			NetRequest localNetRequest = new NetRequest(
					localUnEncryptionRequestParcelable);
			try {
				localNetRequest.execute();
				ParcelMap localParcelMap = localNetRequest.getResultMap();
				String str1 = (String) localParcelMap.get("result");
				if ("error".equals(str1)) {
					throw new ServerException(
							(String) localParcelMap.get("error-code"));
				}
				AppConfig.sessionId = (String) localParcelMap
						.get("phpsessid");
				return (String) localParcelMap.get("result");
			} catch (ServerException localServerException) {
				// A server error ends the loop at once; only other failures are retried.
				throw sneakyThrow(localServerException);
			} catch (Exception localException1) {
				// 出现异常，重发请求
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
