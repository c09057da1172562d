package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * Ad placement request: the ad type (e.g. "splash") and the placement code.
 */
public class ReqPlatAdBean extends ReqBaseBean {
    private String adType;
    private String adsenseCode;

    public String getAdType() {
        return adType;
    }

    public String getAdsenseCode() {
        return adsenseCode;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdsenseCode(String adsenseCode) {
        this.adsenseCode = adsenseCode;
    }
}
