/*
 * Login request body: the account fields join the base fields in the JSON, and every code is a
 * string, so accountType is set as "1", not 1.
 */
package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * Login request. accountType: "1" phone number, "2" WeChat, "3" QQ; sex: "0" male, "1" female, "2" unknown.
 */
public class ReqLoginBean extends ReqBaseBean {
    private String accountType;
    /**
     * Holds the account of the kind named by accountType, e.g. the phone number when accountType
     * is "1".
     */
    private String loginAccount;
    private String nickName;
    private String avatar;
    /**
     * Left unset, sex is omitted from the JSON rather than sent as "2".
     */
    private String sex;

    public String getAccountType() {
        return accountType;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
