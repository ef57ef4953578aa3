/*
 * Reports a click on a slide to the statistics endpoint on a background thread. It sends the slide
 * id and the client name "android" as parameters of an UnEncryptionRequestParcelable request.
 */
package com.dravadex.yuerzhi.activity;

import com.dravadex.yuerzhi.base.net.NetRequest;
import com.dravadex.yuerzhi.base.net.UnEncryptionRequestParcelable;

import java.util.HashMap;

final class SlideClickStatThread extends Thread {
    final MainActivity activity;
    String slideId;

    SlideClickStatThread(MainActivity mainActivity, String s) {
        this.activity = mainActivity;
        this.slideId = s;
    }

    @Override
    public final void run() {
        try {
            UnEncryptionRequestParcelable up = new UnEncryptionRequestParcelable("http://stats.example/magfan/lunbocount/slide_click");
            HashMap<String, String> params = new HashMap<>();
            params.put("slideid", slideId);
            params.put("client", "android");
            up.setParams(params);
            NetRequest request = new NetRequest(up);
            // Failures are only printed, so a failed report never reaches the caller, and the
            // response is not read.
            try {
                request.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
