package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * Feedback list request: the rows sent from this device id, paged by the base fields.
 */
public class ReqFeedBackList extends ReqBaseBean {
    private String imei;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
