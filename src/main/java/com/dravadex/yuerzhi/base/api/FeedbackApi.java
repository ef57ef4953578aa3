/*
 * Sends a feedback text and a contact email to the server and returns the result field of its
 * reply. Both values are URL-encoded before they go into the form fields. Up to three tries are
 * made. Unlike the other API calls, every server error, 102 included, is thrown at once as
 * ServerException.
 */
package com.dravadex.yuerzhi.base.api;

import com.dravadex.yuerzhi.base.error.ServerException;
import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;
import com.dravadex.yuerzhi.utils.ParcelMap;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 发送意见反馈消息
 *
 */
public final class FeedbackApi {

    /**
     * 提交意见反馈信息api
     *
     * @param suggestion
     *            意见反馈内容
     * @param sugEmail
     *            Email
     * @return 提交成功情况,提交成功或者提交失败
     */
    public static String submitFeedback(String suggestion,
                                        String sugEmail) throws ServerException {
        NetRequest netRequest = null;
        UnEncryptionRequestParcelable request = new UnEncryptionRequestParcelable(
                "http://api.example/yuerzhi/feedback/android");
        HashMap<String, String> formFields = new HashMap<String, String>();
        // URLEncoder.encode with one argument uses the platform's default charset. A null
        // suggestion or email throws NullPointerException before any request is made.
        formFields.put("suggestion", URLEncoder.encode(suggestion));
        formFields.put("sugemail", URLEncoder.encode(sugEmail));
        request.setFormFields(formFields);

        // 最多重试3次
        for (int times = 0; times < 3; times++) {
            try {
                netRequest = new NetRequest(request);
                netRequest.execute();
                ParcelMap entry = netRequest.getResultMap();
                if (null != entry) {
                    String result = entry.getString("result");
                    if ("error".equals(result)) {
                        String errorCode = entry.getString("error-code");
                        throw new ServerException(errorCode);
                    } else {
                        return entry.getString("result");
                    }
                }
            } catch (ServerException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null only when all three tries gave no reply map or failed with a non-server exception.
        return null;
    }
}
