/*
 * Drives third-party login for an activity and refreshes the signed-in user's account state. When
 * the auth listener completes, the platform's profile map becomes a ReqLoginBean, which sendLogin
 * posts. A successful reply stores the token through ResponseUtils and chains into getUserInfo,
 * which saves the user type and expiry date and posts a loginSuccess MessageEvent on EventBus.
 * Failures show either a PromptDialog error or, when the server sends a message, an XPopup confirm
 * box. authLogin instead hands the whole login to LoginBaseActivity through
 * startActivityForResult.
 */
package com.bridefen.smoke.utils;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.bridefen.smoke.bean.MessageEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.galrera.framework.bean.RespCommon;
import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.req.ReqLoginBean;
import com.galrera.framework.bean.req.ReqUser;
import com.galrera.framework.bean.resp.RespLoginBean;
import com.galrera.framework.bean.resp.RespUserInfoBean;
import com.galrera.framework.request.RequestGetUserInfo;
import com.galrera.framework.request.RequestLogin;
import com.galrera.framework.ui.LoginBaseActivity;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginUtils {

    /**
     * Bound to the activity given to the constructor; the login callbacks use it for success and
     * error prompts, and the auth listener dismisses it whenever the auth flow ends.
     */
    private PromptDialog promptDialog;

    private Activity activity;

    public LoginUtils(Activity activity) {
        this.activity = activity;
        promptDialog = new PromptDialog(activity);
    }


    /**
     * 获取用户信息
     */
    public static void getUserInfo() {
        try {
            // Does nothing unless a token is stored. A network error clears the session through
            // loginOut, while a non-success reply leaves the session untouched.
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("smoke");
                reqUser.setToken(ResponseUtils.getUserToken());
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
                            // Posted only after the type and expiry are saved, so subscribers read
                            // the fresh values.
                            EventBus.getDefault().post(new MessageEvent("loginSuccess", ""));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起登陆
     */
    private void sendLogin(ReqLoginBean loginBean) {
        try {
            loginBean.setAppId("smoke");
            RequestLogin.login(loginBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    promptDialog.showError("登录失败");
                }

                @Override
                public void onResponse(String s, int i) {
                    s = ResponseBaseUtils.getRealResponse(s);
                    // On success the reply's data field is the token. The update flag is set to
                    // "1", and getUserInfo then fetches the type and expiry with that token.
                    if (ResponseUtils.isSuccess(s)) {
                        promptDialog.showSuccess("登录成功");
                        RespLoginBean loginBean = new Gson().fromJson(s, RespLoginBean.class);
                        ResponseUtils.setUserToken(loginBean.getData());
                        ResponseUtils.setUserDataUpdate("1");
                        LoginUtils.getUserInfo();
                    } else {
                        RespCommon res = new Gson().fromJson(s, RespCommon.class);
                        // An empty server message gets the generic failure prompt. Otherwise the
                        // prompt is dismissed and the message is shown in a confirm popup whose
                        // button callbacks do nothing.
                        if (StringUtils.isEmpty(res.getMsg())) {
                            promptDialog.showError("登录失败");
                        } else {
                            promptDialog.dismiss();
                            new XPopup.Builder(activity)
                                    .asConfirm("提示", res.getMsg(), "", "确定", () -> {
                                    }, () -> {
                                    }, false)
                                    .show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 授权登录
     */
    public void authLogin() {
        Intent intent = new Intent(activity, LoginBaseActivity.class);
        intent.putExtra("myAppId", "smoke");
        // The same 1638 is used as the request code below, so the returned result arrives under
        // that code.
        intent.putExtra("requestCode", 1638);
        intent.putExtra("resultKey", "resultKey");
        activity.startActivityForResult(intent, 1638);
    }

    UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Dismissed before the request is sent, so sendLogin can show its own success or error
            // prompt.
            promptDialog.dismiss();
            // QQ为"3"，其余平台为"2"
            String loginType = "2";
            if ("QQ".equals(platform.toString())) {
                loginType = "3";
            }
            // Maps the platform's profile keys (uid, iconurl, screen_name, gender) into the
            // request through ResponseUtils.getUserInfo.
            ReqLoginBean loginBean = ResponseUtils.getUserInfo(data, loginType);
            sendLogin(loginBean);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            promptDialog.dismiss();
        }


        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            promptDialog.dismiss();
        }
    };
}
