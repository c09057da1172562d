/*
 * Posts an order request as JSON to api/order/create through JsonPost; the answer text goes to the
 * callback.
 */
package com.galrera.framework.request;

import com.galrera.framework.bean.req.ReqOrderBean;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Creates an order for a product.
 */
public class RequestGetOrderInfo {
    /**
     * Exceptions from building or sending the post reach the caller.
     */
    public static void getData(ReqOrderBean req, StringCallback callback) throws Exception {
        JsonPost.post("api/order/create", req, callback);
    }
}
