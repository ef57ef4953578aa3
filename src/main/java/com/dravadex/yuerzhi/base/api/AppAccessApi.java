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
        UnEncryptionRequestParcelable localUnEncryptionRequestParcelable = new UnEncryptionRequestParcelable(
                "http://as.dravadex.com/yuerzhi/access/android");

        // 增加参数
        HashMap localHashMap = new HashMap();
        localHashMap.put("product", product);
        // Key names differ from parameter names: versionName is sent as childversion and phoneNo
        // as imei.
        localHashMap.put("childversion", versionName);
        localHashMap.put("qudao", qudao);
        localHashMap.put("versioncode", versionCode);
        localHashMap.put("imei", phoneNo);
        localHashMap.put("petname", petname);

        localUnEncryptionRequestParcelable.setParams(localHashMap);

        for (int i = 0; i < 3; i++) {
            NetRequest localNetRequest = new NetRequest(
                    localUnEncryptionRequestParcelable);

            try {
                localNetRequest.execute();
                ParcelMap localParcelMap = localNetRequest.getResultMap();
                // A missing result map uses up an attempt.
                if (localParcelMap == null) {
                    continue;
                }

                String str1 = (String) localParcelMap.get("result");
                if ("error".equals(str1)) {
                    // Only error 102 is retried, after re-registering, and that registration can
                    // itself make up to three requests.
                    if ("102".equals(localParcelMap.get("error-code"))) {
                        // 会话失效，重新注册设备后重试
                        DeviceRegisterApi.registerDevice(YuerzhiApplication
                                .getInstance().getApplicationContext());
                        continue;
                    } else {
                        // Any other error code ends the loop and reaches the caller unchecked.
                        throw new ServerException(
                                (String) localParcelMap.get("error-code"));
                    }
                }
                String str3 = (String) localParcelMap.get("updateurl");
                return str3;

            } catch (ServerException localServerException) {
                throw sneakyThrow(localServerException);
            } catch (Exception localException2) {
                localException2.printStackTrace();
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
