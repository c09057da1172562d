package com.bridefen.smoke.requst;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

public class RequestPostHtml {
    /**
     * Sends content as the raw request body and passes the outcome to callback.
     */
    public static void doPostString(String url, String content, StringCallback callback) throws Exception {
        RequestCall requestCall = OkHttpUtils.postString().url(url).content(content).build();
        requestCall.execute(callback);
    }
}
