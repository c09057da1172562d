/*
 * Carries the parameters of a request that adds or removes a video from the user's collection, on
 * top of ReqBaseBean. type and videoType default to "0" when they are read while null or empty.
 */
package com.galrera.framework.bean.req;

import com.blankj.utilcode.util.StringUtils;
import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * 视屏收藏bean
 */

public class ReqVideoCollectBean extends ReqBaseBean {

    public String getImei() {
        return imei;
    }

    /**
     * The "0" default is written back into the field, so an unset type behaves from then on as if
     * it had been set to "0".
     */
    public String getType() {
        if (StringUtils.isEmpty(type)){
            type = "0";
        }
        return type;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoType() {
        if (StringUtils.isEmpty(videoType)){
            videoType = "0";
        }
        return videoType;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    private String imei;
    private String type;
    private String videoId;
    private String videoType;

    //type=0 取消收藏   type=1   添加收藏

}
