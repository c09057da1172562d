/*
 * Base of every request body: JsonPost serializes the whole object with a default Gson, so these
 * six fields travel beside each subclass's own, and any left unset are omitted from the JSON
 * because Gson skips nulls.
 */
package com.galrera.framework.bean.common;

import com.galrera.framework.bean.BaseBean;

/**
 * Fields shared by every request. All are strings on the wire; paging starts at pageIndex "1".
 */
public class ReqBaseBean extends BaseBean {
    private String appId;
    /**
     * Holds the token a login answer returns, which user requests send back.
     */
    private String token;
    private String channelNumber;
    private String appCode;
    /**
     * Set as text, e.g. "1" for the first page; with total "23" and pageSize "10", the rows span
     * three pages.
     */
    private String pageIndex;
    private String pageSize;

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

    public String getChannelNumber() {
        return channelNumber;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
