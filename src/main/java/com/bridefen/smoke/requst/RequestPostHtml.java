package com.bridefen.smoke.requst;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

public class RequestPostHtml {
    /**
     * Sends Content as the raw request body and passes the outcome to StringCallback.
     */
    public static void doPostString(String url, String Content, StringCallback StringCallback) throws Exception {
        RequestCall requestCall = OkHttpUtils.postString().url(url).content(Content).build();
        requestCall.execute(StringCallback);
    }
}
