/*
 * Has getters but no setters, so its values arrive when an answer is parsed into RespPlatAdBean;
 * every field is a string and stays null when the answer leaves it out.
 */
package com.galrera.framework.ad;

import com.galrera.framework.bean.BaseBean;

/**
 * Parameters of one ad placement, as the backend gives them.
 */
public class ReqAdParamBean extends BaseBean {
    private String adPlatform;
    private String adAppId;
    private String adKey;
    private String remark;
    private String adSetting;
    private String adCodeId;

    public String getAdPlatform() {
        return adPlatform;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getAdKey() {
        return adKey;
    }

    public String getRemark() {
        return remark;
    }

    public String getAdSetting() {
        return adSetting;
    }

    public String getAdCodeId() {
        return adCodeId;
    }
}
