/*
 * Reports app and device details to the access endpoint and returns the update URL from its reply.
 * Each of up to three attempts builds a new NetRequest from the same request object. A null result
 * map, or error code 102, moves on to the next attempt; for 102, DeviceRegisterApi.registerDevice
 * runs first.
 */
package com.dravadex.yuerzhi.base.api;

import com.dravadex.yuerzhi.YuerzhiApplication;
import com.dravadex.yuerzhi.base.error.ServerException;
import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.utils.ParcelMap;

import java.util.HashMap;

public final class AppAccessApi {

    /**
     * 通知服务端搜集应用信息
     **/
    public static String checkUpdateUrl(String product, String versionName,
                                        String qudao, String versionCode, String phoneNo,
                                        String petname) {
        UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
                "http://as.dravadex.com/yuerzhi/access/android");

        // 增加参数
        HashMap params = new HashMap();
        params.put("product", product);
        params.put("childversion", versionName);
        params.put("qudao", qudao);
        params.put("versioncode", versionCode);
        params.put("imei", phoneNo);
        params.put("petname", petname);

        request.setParams(params);

        // If all three attempts end in retry paths, e.g. code 102 three times, the loop exits and
        // null is returned.
        for (int i = 0; i < 3; i++) {
            NetRequest netRequest = new NetRequest(
                    request);

            try {
                netRequest.execute();
                ParcelMap resultMap = netRequest.getResultMap();
                if (resultMap == null) {
                    continue;
                }

                String result = (String) resultMap.get("result");
                if ("error".equals(result)) {
                    if ("102".equals(resultMap.get("error-code"))) {
                        // 会话失效，重新注册设备后重试
                        DeviceRegisterApi.registerDevice(YuerzhiApplication
                                .getInstance().getApplicationContext());
                        continue;
                    } else {
                        // Any other error code ends the loop at once, since the ServerException
                        // catch below rethrows it instead of retrying.
                        throw new ServerException(
                                (String) resultMap.get("error-code"));
                    }
                }
                return (String) resultMap.get("updateurl");

            } catch (ServerException e) {
                throw e;
            } catch (Exception e) {
                // Other exceptions are printed and the loop moves on to the next attempt.
                e.printStackTrace();
            }
        }
        return null;
    }

}
