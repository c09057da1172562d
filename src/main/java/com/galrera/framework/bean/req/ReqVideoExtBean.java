/*
 * Carries the parameters of a request for a video's extension entries, on top of ReqBaseBean. Only
 * videoId has a default; the other getters return their fields as stored, null included.
 */
package com.galrera.framework.bean.req;

import com.blankj.utilcode.util.StringUtils;
import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * 视屏扩展参数bean
 */

public class ReqVideoExtBean extends ReqBaseBean {
    private String categoryId;
    private Integer orderBy;
    private String searchVal;
    private String videoId;

    public String getCategoryId() {
        return categoryId;
    }

    public Integer getOrderBy() {
        return orderBy;
    }

    public String getSearchVal() {
        return searchVal;
    }

    /**
     * Null or "" becomes "0" and is stored, so the request always has a video id once this getter
     * has been called.
     */
    public String getVideoId() {
        if (StringUtils.isEmpty(videoId)){
            videoId = "0";
        }
        return videoId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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
