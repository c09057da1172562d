package com.galrera.framework.bean;

/**
 * Fields every backend answer carries. code "0" means success; msg says why otherwise.
 */
public class RespCommon extends BaseBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
