package com.galrera.framework.bean.resp;

import com.galrera.framework.ad.ReqAdParamBean;
import com.galrera.framework.bean.RespCommon;

/**
 * Answer of the ad placement request: the ad platform's parameters.
 */
public class RespPlatAdBean extends RespCommon {
    private ReqAdParamBean data;

    public ReqAdParamBean getData() {
        return data;
    }
}
