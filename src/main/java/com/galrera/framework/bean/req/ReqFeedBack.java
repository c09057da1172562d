package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * New feedback: a contact (phone or e-mail), the text and the device id. Field names follow the wire JSON.
 */
public class ReqFeedBack extends ReqBaseBean {
    private String app_id;
    private String phone_num;
    private String feed_back;
    private String imei;

    public String getApp_id() {
        return app_id;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public String getFeed_back() {
        return feed_back;
    }

    public String getImei() {
        return imei;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public void setFeed_back(String feed_back) {
        this.feed_back = feed_back;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
