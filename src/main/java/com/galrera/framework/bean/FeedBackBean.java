package com.galrera.framework.bean;

/**
 * One feedback row sent earlier from this device. Field names follow the wire JSON.
 */
public class FeedBackBean extends BaseBean {
    private String phone_num;
    private String feed_back;
    private String createTime;  // "yyyy-MM-dd HH:mm:ss"

    public String getPhone_num() {
        return phone_num;
    }

    public String getFeed_back() {
        return feed_back;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public void setFeed_back(String feed_back) {
        this.feed_back = feed_back;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
