package com.galrera.framework.request;

import com.galrera.framework.bean.req.ReqLoginBean;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Logs in; the answer's data is the token.
 */
public class RequestLogin {
    public static void login(ReqLoginBean req, StringCallback callback) throws Exception {
        JsonPost.post("api/user/login", req, callback);
    }
}
