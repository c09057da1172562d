/*
 * Parsed form of the user info answer: RespCommon supplies code and msg, and data holds a UserInfo
 * whose getters only read what the JSON gave.
 */
package com.galrera.framework.bean.resp;

import com.galrera.framework.bean.BaseBean;
import com.galrera.framework.bean.RespCommon;

/**
 * Answer of the user info request.
 */
public class RespUserInfoBean extends RespCommon {
    /**
     * null when the answer carries no data object.
     */
    private UserInfo data;

    public UserInfo getData() {
        return data;
    }

    /**
     * userType "1" is a VIP; endDate is "yyyy-MM-dd HH:mm:ss".
     */
    public static class UserInfo extends BaseBean {
        private String userName;
        private String avatar;
        private String userType;
        private String endDate;

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserType() {
            return userType;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
