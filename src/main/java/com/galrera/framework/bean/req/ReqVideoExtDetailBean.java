/*
 * Carries the parameters of a request for one extension entry of a video, on top of ReqBaseBean.
 * extId and videoId default to "0" when they are read while null or empty; orderBy and searchVal
 * are returned as stored.
 */
package com.galrera.framework.bean.req;

import com.blankj.utilcode.util.StringUtils;
import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * 视屏扩展数据bean     extId 扩展Id
 */

public class ReqVideoExtDetailBean extends ReqBaseBean {
    private String extId;
    private Integer orderBy;
    private String searchVal;
    private String videoId;

    /**
     * The "0" default is stored in the field, so after one read an unset extId cannot be told
     * apart from an explicit "0".
     */
    public String getExtId() {
        if (StringUtils.isEmpty(extId)){
            extId = "0";
        }
        return extId;
    }

    public Integer getOrderBy() {
        return orderBy;
    }

    public String getSearchVal() {
        return searchVal;
    }

    /**
     * Same rule as for extId: null or "" is replaced with "0", and the replacement stays in the
     * field.
     */
    public String getVideoId() {
        if (StringUtils.isEmpty(videoId)){
            videoId = "0";
        }
        return videoId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public void setOrderBy(Integer orderBy) {
        this.orderBy = orderBy;
    }

    public void setSearchVal(String searchVal) {
        this.searchVal = searchVal;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
