/*
 * Keeps the login session in SPUtils' default store and checks server replies. The token under
 * login_token decides isLogin, user_type decides isVipUser, and expires_date feeds the
 * formatted-expiry and days-left helpers; loginOut resets all three. isSuccess parses any reply as
 * RespCommon and accepts only code "0", which both updateLogin and the callers in LoginUtils rely
 * on. getUserInfo turns a third-party profile map into a ReqLoginBean.
 */
package com.bridefen.smoke.utils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.galrera.framework.bean.RespCommon;
import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.req.ReqLoginBean;
import com.galrera.framework.bean.req.ReqUser;
import com.galrera.framework.bean.resp.RespUserInfoBean;
import com.galrera.framework.request.RequestGetUserInfo;
import com.galrera.framework.util.EmptyUtils;
import com.bridefen.smoke.utils.cmzutil.DateUtils;

import java.util.Date;
import java.util.Map;

import okhttp3.Call;

public class ResponseUtils {

    //获取昵称
    public static String getUserName() {
        return SPUtils.getInstance().getString("user_name", "");
    }

    //设置昵称
    public static void setUserName(String userName) {
        SPUtils.getInstance().put("user_name", userName);
    }

    //获取头像
    public static String getUserAvatar() {
        return SPUtils.getInstance().getString("user_avatar", "");
    }

    //设置头像
    public static void setUserAvatar(String userAvatar) {
        SPUtils.getInstance().put("user_avatar", userAvatar);
    }

    //判断是否有用户数据更新
    public static boolean isUserDataUpdate() {
        // Only the exact string "1" counts; a missing key defaults to "0" and reads as false.
        if ("1".equals(SPUtils.getInstance().getString("user_data_update", "0")))
            return true;
        else
            return false;
    }

    //设置用户数据更新信息
    public static void setUserDataUpdate(String update) {
        SPUtils.getInstance().put("user_data_update", update);
    }

    //清除用户数据更新信息
    public static void clearUserDataUpdate() {
        SPUtils.getInstance().put("user_data_update", "0");
    }

    public static String getUserToken() {
        return SPUtils.getInstance().getString("login_token", "");
    }

    public static void setUserToken(String token) {
        SPUtils.getInstance().put("login_token", token);
    }

    public static void setUserType(String userType) {
        SPUtils.getInstance().put("user_type", userType);
    }

    //是否是VIP用户
    public static boolean isVipUser() {
        String user_type = SPUtils.getInstance().getString("user_type", "");
        // Only user type "1" is VIP; the "0" written by loginOut and a missing value both read as
        // false.
        if (EmptyUtils.isNotEmpty(user_type) && "1".equals(user_type)) {
            return true;
        } else {
            return false;
        }
    }

    public static void setExpiresDate(String expiresDate) {
        SPUtils.getInstance().put("expires_date", expiresDate);
    }

    public static String getExpiresDate(String format) {
        try {
            // The stored string and the format go to DateUtils.dateToString. An empty value or any
            // exception gives "", never null.
            String expiresDate = SPUtils.getInstance().getString("expires_date");
            if (EmptyUtils.isNotEmpty(expiresDate)) {
                return DateUtils.dateToString(expiresDate, format);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //获取剩余天数
    public static String getExpiresDateDays() {
        try {
            // Round-trips through the fixed pattern so parseDate gets a known layout, then counts
            // the days from now to the expiry with DateUtils.differentDays. Empty or failing input
            // gives "0".
            String expires_date = getExpiresDate("yyyy-MM-dd HH:mm:ss");
            if (com.galrera.framework.util.EmptyUtils.isNotEmpty(expires_date)) {
                Date date = DateUtils.parseDate(expires_date, "yyyy-MM-dd HH:mm:ss");
                return String.valueOf(com.bridefen.smoke.utils.cmzutil.DateUtils.differentDays(new Date(), date));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    //退出登录
    public static void loginOut() {
        // The token is emptied, so isLogin is false afterwards. Type "0" makes isVipUser false,
        // and the empty expiry makes the date helpers return "" and "0".
        ResponseUtils.setUserToken("");
        ResponseUtils.setUserType("0");
        ResponseUtils.setExpiresDate("");
    }

    //判断是否登录
    public static boolean isLogin() {
        boolean isLogin = false;
        if (EmptyUtils.isNotEmpty(SPUtils.getInstance().getString("login_token", "")))
            isLogin = true;
        return isLogin;
    }

    //判断返回值状态是否成功
    public static boolean isSuccess(String data) {
        boolean isBoolean = false;
        try {
            // Null or empty text, malformed JSON, or any code other than "0" all yield false.
            if (!EmptyUtils.isEmpty(data)) {
                RespCommon res = new Gson().fromJson(data, RespCommon.class);
                isBoolean = "0".equals(res.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBoolean;
    }

    /**
     * Unlike LoginUtils.getUserInfo, this refresh logs out on both a network error and a
     * non-success reply, and it posts no event.
     */
    public static void updateLogin() {
        try {
            if (isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setToken(ResponseUtils.getUserToken());
                reqUser.setAppId("smoke");
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        s = ResponseBaseUtils.getRealResponse(s);
                        if (ResponseUtils.isSuccess(s)) {
                            RespUserInfoBean respUserInfoBean = new Gson().fromJson(s, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userInfo = respUserInfoBean.getData();
                            ResponseUtils.setUserType(userInfo.getUserType());
                            ResponseUtils.setExpiresDate(userInfo.getEndDate());
                        } else {
                            ResponseUtils.loginOut();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ReqLoginBean getUserInfo(Map<String, String> data, String loginType) {
        ReqLoginBean loginBean = new ReqLoginBean();
        // Keys follow the third-party auth result map: uid becomes the login account, iconurl the
        // avatar and screen_name the nickname.
        String openId = data.get("uid");
        String gender = data.get("gender");
        String avatarUrl = data.get("iconurl");
        String screenName = data.get("screen_name");
        loginBean.setAccountType(loginType);
        loginBean.setAvatar(avatarUrl);
        loginBean.setLoginAccount(openId);
        loginBean.setNickName(screenName);
        loginBean.setAppId("smoke");
        // Gender text "男" (male) maps to "0", "女" (female) to "1", and anything else, including a
        // missing value, to "2".
        if ("男".equals(gender)) {
            loginBean.setSex("0");
        } else if ("女".equals(gender)) {
            loginBean.setSex("1");
        } else {
            loginBean.setSex("2");
        }
        return loginBean;
    }
}
