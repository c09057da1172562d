/*
 * Drives account, QQ and WeChat login. toLogin stores the caller's activity, fragment, dialog and
 * listener in static fields, then shows a dialog of login methods if the user is not logged in.
 * Account login starts LoginBaseActivity for result with request code 2457. QQ and WeChat go
 * through Umeng's getPlatformInfo; its callback turns the platform data into a ReqLoginBean and
 * posts it via sendLogin. On success the token is stored, user info is fetched and cached, and the
 * listener is told. All callbacks read the static fields, so toLogin must run first, and each
 * later toLogin call retargets any pending callbacks.
 */
package com.bridefen.smoke.utils.cmzutil;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.bridefen.smoke.utils.ResponseUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.req.ReqLoginBean;
import com.galrera.framework.bean.req.ReqUser;
import com.galrera.framework.bean.resp.RespLoginBean;
import com.galrera.framework.bean.resp.RespUserInfoBean;
import com.galrera.framework.component.LoginDialogUtil;
import com.galrera.framework.pay.InitPayConfig;
import com.galrera.framework.request.RequestGetUserInfo;
import com.galrera.framework.request.RequestLogin;
import com.galrera.framework.ui.LoginBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class LoginUtil {
    private static final String TAG = "LoginUtil";
    /**
     * These four fields are set only by toLogin and read by every callback below. They hold the
     * last activity and fragment passed in.
     */
    private static Activity mactivity;
    private static Fragment mfragment;
    private static PromptDialog promptDialog;
    private static DataInfoListener mdataInfoListener;

    /**
     * This single instance is handed to LoginDialogUtil. Each method acts on whatever mactivity
     * and mfragment hold when the user taps.
     */
    private static LoginDialogUtil.LoginListener listener = new LoginDialogUtil.LoginListener() {
        @Override
        public void loginFromAccount() {
            Intent intent = new Intent(mactivity, LoginBaseActivity.class);
            intent.putExtra("myAppId", "smoke");
            intent.putExtra("requestCode", 2457);
            intent.putExtra("resultKey", "resultKey");
            // With a fragment, the result goes to the fragment's onActivityResult; otherwise it
            // goes to the activity's. Both use request code 2457.
            if (mfragment != null) {
                mfragment.startActivityForResult(intent, 2457);
            } else {
                mactivity.startActivityForResult(intent, 2457);
            }
        }

        @Override
        public void loginFromQQ() {
            UMShareAPI mShareAPI = UMShareAPI.get(mactivity);
            if (mShareAPI.isInstall(mactivity,SHARE_MEDIA.QQ)) {
                // Loading is shown here and again in umAuthListener.onStart.
                promptDialog.showLoading("正在登录中...");
                mShareAPI.getPlatformInfo(mactivity, SHARE_MEDIA.QQ, umAuthListener);
            } else {
                promptDialog.showError("请先安装QQ!");
            }

        }

        @Override
        public void loginFromWX() {
            UMShareAPI mShareAPI = UMShareAPI.get(mactivity);
            if (mShareAPI.isInstall(mactivity, SHARE_MEDIA.WEIXIN)) {
                UMShareConfig config = new UMShareConfig();
                // WeChat asks for authorization while getting user info; this config is applied
                // before getPlatformInfo runs.
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(mactivity).setShareConfig(config);
                UMShareAPI.get(mactivity).getPlatformInfo(mactivity, SHARE_MEDIA.WEIXIN, umAuthListener);
            } else {
                promptDialog.showError("请先安装微信!");
            }
        }
    };
    private static UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            promptDialog.showLoading("正在登录中...");
            Log.d(TAG, "onStart" + platform);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            promptDialog.dismiss();
            Log.d(TAG, "onComplete map" + data);
            Log.d(TAG, "onComplete" + platform);
            // The platform name picks the login type: "QQ" gives "3", and "WEIXIN" or any other
            // platform gives "2".
            String type = "2";   //默认(微信)
            if ("QQ".equals(platform.toString())){
                type = "3";
            }else if ("WEIXIN".equals(platform.toString())){
                type = "2";
            }
            ReqLoginBean loginBean = ResponseUtils.getUserInfo(data, type);

            // The app id is set after ResponseUtils builds the bean, so it is always "smoke".
            loginBean.setAppId("smoke");
            sendLogin(loginBean);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            promptDialog.dismiss();
            // Only errors reach the listener. onCancel below just closes the dialog, so a
            // cancelled login gives the caller no callback.
            mdataInfoListener.error("登陆超时,请稍后重试...");
            Log.d(TAG, "onError" + platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            promptDialog.dismiss();
            Log.d(TAG, "onCancel" + platform);
        }
    };

    public interface DataInfoListener {
        public void success(RespUserInfoBean.UserInfo userInfo);
        public void error(String msg);
    }


    /**
     * Same request as the public overload, but it reports to mdataInfoListener. When isLogin is
     * false nothing is sent and no callback fires.
     */
    private static void getUserInfo(){

        try {
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setToken(ResponseUtils.getUserToken());
                reqUser.setAppId("smoke");
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error tells the listener and clears the local login via
                        // loginOut.
                        mdataInfoListener.error("登陆超时,请稍后重试...");
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String resp = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "getUserInfo resp:" + resp);
                        // When the response is not a success, neither success nor error is called.
                        if (ResponseUtils.isSuccess(resp)) {

                            RespUserInfoBean rb = new Gson().fromJson(resp, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo data = rb.getData();
                            // The cache is updated before success is called, so the listener can
                            // already read the new values from ResponseUtils.
                            ResponseUtils.setUserName(data.getUserName());
                            ResponseUtils.setUserAvatar(data.getAvatar());
                            ResponseUtils.setUserType(data.getUserType());
                            ResponseUtils.setExpiresDate(data.getEndDate());
                            mdataInfoListener.success(data);
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Uses the passed listener instead of the static fields, so it can be called without toLogin.
     */
    public static void getUserInfo(DataInfoListener listener){
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setToken(ResponseUtils.getUserToken());
                reqUser.setAppId("smoke");
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        listener.error("登陆超时,请稍后重试...");
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String resp = ResponseBaseUtils.getRealResponse(response);
                        Log.d(TAG, "getUserInfo resp:" + resp);
                        if (ResponseUtils.isSuccess(resp)) {

                            RespUserInfoBean rb = new Gson().fromJson(resp, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo data = rb.getData();
                            ResponseUtils.setUserName(data.getUserName());
                            ResponseUtils.setUserAvatar(data.getAvatar());
                            ResponseUtils.setUserType(data.getUserType());
                            ResponseUtils.setExpiresDate(data.getEndDate());
                            listener.success(data);
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private static void sendLogin(ReqLoginBean loginBean){
        try {
            RequestLogin.login(loginBean, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network failure here only shows the dialog error; mdataInfoListener is not
                    // called.
                    Log.e(TAG, "sendLogin onError = "+e.getMessage());
                    promptDialog.showError("登陆超时,请稍后重试...");
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    Log.e(TAG, "sendLogin onResponse = "+resp);
                    if (ResponseUtils.isSuccess(resp)) {
                        RespLoginBean rb = new Gson().fromJson(resp, RespLoginBean.class);
                        String token = rb.getData();
                        // The token is saved first because getUserInfo sends the token read from
                        // ResponseUtils.getUserToken.
                        ResponseUtils.setUserToken(token);
                        getUserInfo();
                        // Shown as soon as the user-info request starts, not when it finishes.
                        promptDialog.showSuccessDelay("登录成功",300);
                    } else {
                        promptDialog.showError("登录失败");
                        mdataInfoListener.error("登录失败");
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static void toLogin(Activity activity, Fragment fragment, PromptDialog mPromptDialog, DataInfoListener listener){

        // The fields are replaced even when the user is already logged in. In that case no dialog
        // is shown and the listener is not called.
        mdataInfoListener = listener;
        mfragment = fragment;
        mactivity = activity;
        promptDialog = mPromptDialog;
        try {
            if (!ResponseUtils.isLogin()) {
                List<String> list = new ArrayList<>();
                    // "phone" is always offered first; QQ and WeChat are added only when their
                    // InitPayConfig flags are true.
                    list.add("phone");
                if (InitPayConfig.QQ_INIT_FLAG)
                    list.add("qq");
                if (InitPayConfig.WX_INIT_FLAG)
                    list.add("weixin");
                LoginDialogUtil.showLoginDialog(activity, list.toArray(new String[list.size()]), LoginUtil.listener);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
