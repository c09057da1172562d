/*
 * Carries the string parameters of a user request on top of ReqBaseBean, and each of its getters
 * returns an empty string in place of a null field so readers never receive null. Setters store
 * values unchanged. The substitution happens on each read and is not written back, so a field set
 * to null stays null inside the object.
 */
package com.galrera.framework.bean.req;

import com.blankj.utilcode.util.StringUtils;
import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * oss用户需求请求bean
 */
public class ReqUserOss extends ReqBaseBean {

    private String codeColor;
    private String codeType;
    private String content;
    private String delFlag;
    private String domain;
    private String fileName;
    private String fileSuffix;
    private String logId;
    private String  reqUrl;
    private String requestNo;
    private String userRemark;
    private String userStatus;
    private String userTemplete;


    /**
     * StringUtils.isEmpty is true for null and for a zero-length string, so both read as ""; a
     * whitespace-only value such as " " is not empty and is returned as is.
     */
    public String getCodeColor() {
        if (StringUtils.isEmpty(codeColor)) {
            return "";
        }else {
            return codeColor;
        }
    }

    public String getCodeType() {
        if (StringUtils.isEmpty(codeType)) {
            return "";
        }else {
            return codeType;
        }
    }

    public String getContent() {
        if (StringUtils.isEmpty(content)) {
            return "";
        }else {
            return content;
        }
    }

    public String getDelFlag() {
        if (StringUtils.isEmpty(delFlag)) {
            return "";
        }else {
            return delFlag;
        }
    }

    public String getDomain() {
        if (StringUtils.isEmpty(domain)) {
            return "";
        }else {
            return domain;
        }
    }

    public String getFileName() {
        if (StringUtils.isEmpty(fileName)) {
            return "";
        }else {
            return fileName;
        }
    }

    public String getFileSuffix() {
        if (StringUtils.isEmpty(fileSuffix)) {
            return "";
        }else {
            return fileSuffix;
        }
    }

    public String getLogId() {
        if (StringUtils.isEmpty(logId)) {
            return "";
        }else {
            return logId;
        }
    }

    public String getReqUrl() {
        if (StringUtils.isEmpty(reqUrl)) {
            return "";
        }else {
            return reqUrl;
        }
    }

    public String getRequestNo() {
        if (StringUtils.isEmpty(requestNo)) {
            return "";
        }else {
            return requestNo;
        }
    }

    public String getUserRemark() {
        if (StringUtils.isEmpty(userRemark)) {
            return "";
        }else {
            return userRemark;
        }
    }

    public String getUserStatus() {
        if (StringUtils.isEmpty(userStatus)) {
            return "";
        }else {
            return userStatus;
        }
    }

    /**
     * Like the other getters, the result differs from the field only when the field is null, so a
     * caller cannot tell an unset value from an explicit "".
     */
    public String getUserTemplete() {
        if (StringUtils.isEmpty(userTemplete)) {
            return "";
        }else {
            return userTemplete;
        }
    }

    /**
     * Setters do no checking; null is accepted here and later read back as "" by the matching
     * getter.
     */
    public void setCodeColor(String codeColor) {
        this.codeColor = codeColor;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setReqUrl(String reqUrl) {
        this.reqUrl = reqUrl;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserTemplete(String userTemplete) {
        this.userTemplete = userTemplete;
    }

}
