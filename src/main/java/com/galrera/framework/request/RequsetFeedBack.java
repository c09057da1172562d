/*
 * Routes feedback requests through JsonPost.post, one path for sending an entry and one for
 * listing; exceptions from JsonPost propagate to the caller unhandled.
 */
package com.galrera.framework.request;

import com.galrera.framework.bean.req.ReqFeedBack;
import com.galrera.framework.bean.req.ReqFeedBackList;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Sends feedback and lists what this device sent.
 */
public class RequsetFeedBack {
    public static void addData(ReqFeedBack req, StringCallback callback) throws Exception {
        JsonPost.post("api/feedback/add", req, callback);
    }

    public static void getData(ReqFeedBackList req, StringCallback callback) throws Exception {
        JsonPost.post("api/feedback/list", req, callback);
    }
}
