/*
 * Holds the query parameters of a video request on top of ReqBaseBean, and fills in defaults when
 * fields are read. categoryId, orderBy, searchVal, userId and videoType read as "" when null
 * without changing the field. extFlag, videoMin and videoMax write a default into the field the
 * first time an unset value is read. extData, status and videoId are returned raw and may be null.
 */
package com.galrera.framework.bean.req;

import com.blankj.utilcode.util.StringUtils;
import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * 视屏请求参数bean对象
 */

public class ReqVideoBean extends ReqBaseBean {
    private String categoryId;
    private String extData;
    private String extFlag;
    private String orderBy;     //排序字段设置  (如：按照id排序， 默认按照 id desc ), 以及其他字段的全部升序 降序

    private String searchVal;   //搜索值  标题 描述

    private Integer status;
    private String  userId;

    private String  videoId;
    private Integer videoMax;//区间最大值
    private Integer videoMin;//区间最小值

    private String videoType;  //视秀

    /**
     * Only null is mapped to ""; an empty string passes through unchanged.
     */
    public String getCategoryId() {
        return categoryId==null? "":categoryId;
    }

    public String getExtData() {
        return extData;
    }

    /**
     * Null or "" becomes "-1" and is stored, so after the first read the field itself holds "-1".
     */
    public String getExtFlag() {
        if (StringUtils.isEmpty(extFlag)){
            extFlag = "-1";
        }
        return extFlag;
    }

    public String getOrderBy() {
        return orderBy==null ? "" : orderBy;
    }

    public String getSearchVal() {
        return searchVal==null ? "" : searchVal;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUserId() {
        return userId==null ? "" : userId;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * Null becomes 0 and is stored; together with the videoMin default of -1, an unset range reads
     * as min -1 and max 0.
     */
    public Integer getVideoMax() {
        if (videoMax==null){
            videoMax = 0;
        }
        return videoMax;
    }

    /**
     * Null becomes -1 and is stored back into the field, so later reads return -1 without going
     * through this branch.
     */
    public Integer getVideoMin() {
        if (videoMin==null){
            videoMin = -1;
        }
        return videoMin;
    }

    public String getVideoType() {
        return videoType==null? "" : videoType;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public void setExtFlag(String extFlag) {
        this.extFlag = extFlag;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setSearchVal(String searchVal) {
        this.searchVal = searchVal;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoMax(Integer videoMax) {
        this.videoMax = videoMax;
    }

    public void setVideoMin(Integer videoMin) {
        this.videoMin = videoMin;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
