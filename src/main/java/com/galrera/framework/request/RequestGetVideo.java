package com.galrera.framework.request;

import com.galrera.framework.bean.req.ReqVideoBean;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Reads a list of videos (one page when pageSize is set).
 */
public class RequestGetVideo {
    public static void getData(ReqVideoBean req, StringCallback callback) throws Exception {
        JsonPost.post("api/video/list", req, callback);
    }
}
