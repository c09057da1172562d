/*
 * Starts Umeng analytics: it picks a channel name, stores it and the device OAID in SPUtils
 * preferences, and turns on automatic page collection. Any exception during setup is logged and
 * swallowed, so the caller carries on.
 */
package com.bridefen.smoke.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class ShareUtil  {
    public static String UM_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static String UM_CHANNELNO = "Umeng";
    /*===================初始化==========================*/
    public static void init(Context context) {
        // UM_CHANNELNO is used unless UmUtils returns a non-empty channel name.
        String umengChannel = UM_CHANNELNO;
        try {
            String myChannel = UmUtils.getChannelName(context);
            if (!TextUtils.isEmpty(myChannel)) {
                umengChannel = myChannel;
            }
            // The channel is saved before UMConfigure.init, so "app_channel_no" is written even if
            // init then throws.
            SPUtils.getInstance().put("app_channel_no", umengChannel);
            UMConfigure.init(context, UM_APP_KEY, umengChannel, UMConfigure.DEVICE_TYPE_PHONE, null);
            /*注:选填参数  ===是否开启页面统计   */
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            //异步获取oaid
            UMConfigure.getOaid(context, s -> {
                if (StringUtils.isEmpty(s)) {
                    SPUtils.getInstance().put("app_aoid", "");
                } else {
                    SPUtils.getInstance().put("app_aoid", s);
                }
            });

        } catch (Exception e) {
            Log.e("友盟初始化异常", e.getMessage());
            e.printStackTrace();
        }
    }

}
