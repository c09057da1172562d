/*
 * Request body for the device report: three strings join the inherited fields, and Gson writes
 * them under these exact names.
 */
package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * Device report: this install's channel, device id and maker name.
 */
public class ReqAddDevice extends ReqBaseBean {
    /**
     * Separate JSON key from the base class's channelNumber; setting one leaves the other unset.
     */
    private String channelId;
    private String deviceNo;
    private String deviceName;

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
