/*
 * Two user calls that post the same ReqUser body through JsonPost, to api/user/info and
 * api/user/logoff.
 */
package com.galrera.framework.request;

import com.galrera.framework.bean.req.ReqUser;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Reads or removes the user the token belongs to.
 */
public class RequestGetUserInfo {
    public static void getUserInfo(ReqUser req, StringCallback callback) throws Exception {
        JsonPost.post("api/user/info", req, callback);
    }

    /**
     * Same body as getUserInfo; only the path differs.
     */
    public static void userLogOff(ReqUser req, StringCallback callback) throws Exception {
        JsonPost.post("api/user/logoff", req, callback);
    }
}
