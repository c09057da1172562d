/*
 * Hands the placement request to JsonPost.post for the api/ad/adsense path, passing the caller's
 * callback along for the answer.
 */
package com.galrera.framework.request;

import com.galrera.framework.bean.req.ReqPlatAdBean;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Reads the ad parameters of a placement.
 */
public class RequestPlatAd {
    public static void getAdsenseData(ReqPlatAdBean req, StringCallback callback) throws Exception {
        JsonPost.post("api/ad/adsense", req, callback);
    }
}
