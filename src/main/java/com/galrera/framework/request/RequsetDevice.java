/*
 * Hands the install report to JsonPost.post for the api/device/add path; the caller's callback
 * receives the answer.
 */
package com.galrera.framework.request;

import com.galrera.framework.bean.req.ReqAddDevice;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Reports this install.
 */
public class RequsetDevice {
    public static void addData(ReqAddDevice req, StringCallback callback) throws Exception {
        JsonPost.post("api/device/add", req, callback);
    }
}
