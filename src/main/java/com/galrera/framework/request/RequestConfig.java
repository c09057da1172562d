package com.galrera.framework.request;

import com.galrera.framework.bean.req.ReqConfig;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Reads the config entries stored under a keyword.
 */
public class RequestConfig {
    public static void getData(ReqConfig req, StringCallback callback) throws Exception {
        JsonPost.post("api/config", req, callback);
    }
}
