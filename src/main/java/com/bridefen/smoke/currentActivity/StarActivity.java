/*
 * Launch screen that decides whether to show a splash ad before opening MainActivity. Once the
 * YsDialog listener reports success in onCreate, checkIsShowAd fetches the ad switch and stores it
 * in SPUtils with the ad type and pay flag, then passes the switch to getPlatformAd, while
 * getConfig separately fetches and stores one more config value. getPlatformAd requests placement
 * data and either loads a splash through the ATSplashAd API or hands it to AdCommonUtils. The ad
 * path's errors, empty replies, non-"0" switch, dismissals, timeouts and closes all end in
 * goToMainActivity, which waits 500 ms on the shared handler before starting MainActivity and
 * finishing; onDestroy drops any such pending call.
 */
package com.bridefen.smoke.currentActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.bridefen.smoke.App;
import com.bridefen.smoke.MainActivity;
import com.bridefen.smoke.R;
import com.bridefen.smoke.utils.ResponseUtils;
import com.bridefen.smoke.utils.ShareUtil;
import com.bridefen.smoke.widget.YsDialog;
import com.zhy.http.okhttp.callback.StringCallback;
import com.galrera.framework.ad.AdCallBackListener;
import com.galrera.framework.ad.AdCommonUtils;
import com.galrera.framework.ad.ReqAdParamBean;
import com.galrera.framework.bean.ConfigBean;
import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.req.ReqConfig;
import com.galrera.framework.bean.req.ReqPlatAdBean;
import com.galrera.framework.bean.resp.RespPlatAdBean;
import com.galrera.framework.request.RequestConfig;
import com.galrera.framework.request.RequestPlatAd;
import com.galrera.framework.util.EmptyUtils;

import okhttp3.Call;

public class StarActivity extends AppCompatActivity {

    /**
     * Host view the splash ad is drawn into; emptied in toMainActivity before leaving.
     */
    private FrameLayout splash_container;
    /**
     * Kept as a field so onAdLoaded can call show on it and onDestroy can detach its listeners; it
     * stays null unless the ATSplashAd branch runs.
     */
    private ATSplashAd splashAd;
    private FrameLayout rl_splash;
    private LinearLayout app_logo;
    /**
     * Created on the UI thread and used only for the 500 ms exit delay, so onDestroy can cancel
     * everything it still holds with one call.
     */
    private final Handler handler = new Handler();

    private final static String TAG = "xxxxxxx";

    /**
     * Sole caller of getPlatformAd. On success the first data entry supplies the switch, pay flag
     * and ad type; with no entries the defaults "-1", "csjad" and "-1" are stored, and the "-1"
     * switch sends the app straight on. For example, a reply whose first entry has configValue "0"
     * and an empty adType stores "0" and "csjad", hides the logo and goes on to request an ad.
     */
    private void checkIsShowAd() {

        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("smoke");
            // The channel number falls back to a fixed name when no "app_channel_no" has been
            // saved.
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqConfig.setAppCode("1.0.0");
            reqConfig.setKeyword("app.ad.switch");
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    goToMainActivity();
                }

                @Override
                public void onResponse(String s, int i) {
                    Logger.e("homan_ad_switch===" + s);
                    String realResponse = ResponseBaseUtils.getRealResponse(s);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        ConfigBean configBean = new Gson().fromJson(realResponse, ConfigBean.class);
                        String adFlag = "-1";
                        String adType = "csjad";
                        String payFlag = "-1";
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            adFlag = configBean.getData().get(0).getConfigValue();
                            String adTypeData = configBean.getData().get(0).getAdType();
                            payFlag = configBean.getData().get(0).getPayType();
                            if (!EmptyUtils.isEmpty(adTypeData)) {
                                adType = adTypeData;
                            }
                        }

                        // All three values are written even when only defaults were kept,
                        // replacing whatever an earlier launch stored under these keys.
                        SPUtils.getInstance().put("app.pay.switch", payFlag);
                        SPUtils.getInstance().put("app.ad.switch", adFlag);
                        SPUtils.getInstance().put("app.ad.type", adType);
                        // The logo is hidden only when the flag is "0", the same value that makes
                        // getPlatformAd request an ad.
                        if (StringUtils.equals(adFlag, "0")) {
                            app_logo.setVisibility(View.GONE);
                        }

                        getPlatformAd(adFlag);
                    } else {
                        goToMainActivity();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            goToMainActivity();
        }
    }

    /**
     * 获取配置项
     */
    private void getConfig(String configkey) {

        // Runs alongside checkIsShowAd: errors and exceptions are ignored and nothing here moves
        // the screen forward. The value is stored only when the key is "app.qq.group.switch", the
        // one key onCreate passes; a reply with no entries stores a fixed fallback string instead,
        // and a failed reply stores nothing.
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("smoke");
            reqConfig.setKeyword(configkey);
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
            reqConfig.setAppCode("3.0.0");
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {

                }

                @Override
                public void onResponse(String s, int i) {
                    String response = ResponseBaseUtils.getRealResponse(s);
                    if (ResponseUtils.isSuccess(response)) {

                        ConfigBean configBean = new Gson().fromJson(response, ConfigBean.class);
                        String configValue = "jIpJeOd8X160KXJZaLxDjBGn509gEuAK";
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            configValue = configBean.getData().get(0).getConfigValue();
                        }

                        if (configkey.equals("app.qq.group.switch")) {
                            SPUtils.getInstance().put("app.qq.group.switch", configValue);
                        }
                    }
                }
            });

        } catch (Exception e) {

        }

    }

    /**
     * 获取平台的广告
     */
    private void getPlatformAd(String adswitch) {
        // Only the exact switch value "0" requests a splash; any other value, including null or
        // the "-1" default, leads straight to MainActivity.
        if (StringUtils.equals(adswitch, "0")) {
            try {
                ReqPlatAdBean reqPlatAdBean = new ReqPlatAdBean();
                // Asks for a splash placement by a fixed adsense code; when "app_channel_no" is
                // unset the fallback channel here differs from the one the config requests send.
                reqPlatAdBean.setAdType("splash");
                reqPlatAdBean.setAppId("smoke");
                reqPlatAdBean.setAdsenseCode("1128974805727444992");
                reqPlatAdBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
                reqPlatAdBean.setAppCode("1.0.0");

                RequestPlatAd.getAdsenseData(reqPlatAdBean, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e(TAG, "ERROR:" + e.getMessage());
                        goToMainActivity();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        Log.d(TAG, "返回" + s);
                        String realResponse = ResponseBaseUtils.getRealResponse(s);
                        if (ResponseUtils.isSuccess(realResponse)) {

                            // A reply that parses to null or has no data object is treated like a
                            // failed one.
                            RespPlatAdBean respPlatAdBean = new Gson().fromJson(realResponse, RespPlatAdBean.class);
                            if (null != respPlatAdBean && null != respPlatAdBean.getData()) {
                                ReqAdParamBean reqAdParamBean = respPlatAdBean.getData();

                                // The returned platform picks the loader: "toponad", compared
                                // ignoring case, uses the ATSplashAd API directly, and any other
                                // value goes to AdCommonUtils with the same container. For the
                                // first branch the SDK is initialised with the returned app id
                                // and, as key, the remark when it is non-empty, otherwise the ad
                                // key.
                                if (StringUtils.equalsIgnoreCase(respPlatAdBean.getData().getAdPlatform(), "toponad")) {

                                    // 初始化
                                    ATSDK.init(StarActivity.this, respPlatAdBean.getData().getAdAppId(), StringUtils.isEmpty(respPlatAdBean.getData().getRemark()) ? respPlatAdBean.getData().getAdKey() : respPlatAdBean.getData().getRemark());
                                    // Only logs the device info the SDK reports; loading does not
                                    // depend on it.
                                    ATSDK.testModeDeviceInfo(StarActivity.this,
                                            deviceInfo -> Log.i(TAG, "deviceInfo: " + deviceInfo));


                                    // Passed as the last constructor argument, after the 5000 ms
                                    // fetch timeout.
                                    String adSetting = reqAdParamBean.getAdSetting();

                                    // The listener moves on to MainActivity on dismiss, on no-ad
                                    // and on load timeout; the click, show, deeplink and download
                                    // callbacks only log.
                                    splashAd = new ATSplashAd(StarActivity.this, reqAdParamBean.getAdCodeId(), new ATSplashExListener() {
                                        @Override
                                        public void onAdLoaded(boolean isTimeout) {
                                            Log.d(TAG, "TopOn SDK onAdLoaded: " + isTimeout);
                                            // A load flagged as timed out is not shown, and this
                                            // callback does not leave the screen either.
                                            if (!isTimeout) {
                                                // 显示开屏广告
                                                splashAd.show(StarActivity.this, splash_container);
                                            }
                                        }

                                        @Override
                                        public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {
                                            Log.d(TAG, "TopOn SDK onDeeplinkCallback: ");
                                        }

                                        @Override
                                        public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkInfo) {
                                            Log.d(TAG, "TopOn SDK onDownloadConfirm: ");
                                        }

                                        @Override
                                        public void onAdShow(ATAdInfo adInfo) {
                                            Log.d(TAG, "TopOn SDK onAdShow: ");
                                        }

                                        @Override
                                        public void onAdClick(ATAdInfo adInfo) {
                                            Log.d(TAG, "TopOn SDK onAdClick: ");
                                        }

                                        @Override
                                        public void onAdDismiss(ATAdInfo adInfo, ATSplashAdExtraInfo splashAdExtraInfo) {
                                            Log.d(TAG, "TopOn SDK onAdDismiss: ");
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void onNoAdError(AdError adError) {
                                            Log.d(TAG, "TopOn SDK onNoAdError: " + adError.getCode() + adError.getDesc());
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void onAdLoadTimeout() {
                                            Log.d(TAG, "TopOn SDK onAdLoadTimeout: ");
                                            goToMainActivity();
                                        }
                                    }, 5000, adSetting);
                                    // Loading starts here; its outcome arrives through the
                                    // listener passed to the constructor.
                                    splashAd.loadAd();

                                } else {
                                    // Each of the five outcomes, success included, ends in
                                    // goToMainActivity, so the screen is left whatever the ad
                                    // does.
                                    AdCommonUtils.sendAdRequest(reqAdParamBean, StarActivity.this, StarActivity.this, splash_container, new AdCallBackListener() {
                                        @Override
                                        public void success(String msg) {
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void error(String msg) {
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void fail(String msg) {
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void onTimeout(String msg) {
                                            goToMainActivity();
                                        }

                                        @Override
                                        public void close(String msg) {
                                            goToMainActivity();
                                        }
                                    });
                                }
                            } else {
                                goToMainActivity();
                            }
                        } else {
                            goToMainActivity();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "getPlatformAd" + e.getMessage());
                goToMainActivity();
            }
        } else {
            goToMainActivity();
        }
    }

    /**
     * The exit paths above come through here; the 500 ms delay is posted on the shared handler so
     * onDestroy can cancel it.
     */
    private void goToMainActivity() {
        handler.postDelayed(this::toMainActivity, 500);
    }

    /**
     * Empties the ad container, starts MainActivity, then finishes so the launch screen does not
     * stay on the back stack.
     */
    private void toMainActivity() {
        if (null != splash_container) {
            splash_container.removeAllViews();
        }
        Intent intent = new Intent(StarActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * The views are looked up before the dialog is shown, because the dialog is given rl_splash
     * and the ad callbacks use the container and logo.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfstart);
        splash_container = findViewById(R.id.splash_container);
        rl_splash = findViewById(R.id.main_view);
        app_logo = findViewById(R.id.app_logo);


        // Nothing is requested until the listener reports success: then the window goes
        // fullscreen, sharing and login state are initialised, and both config requests are sent.
        // error() exits the whole app instead of opening MainActivity.
        YsDialog.showYsDialog(rl_splash, this, new YsDialog.YsDialogListener() {
            @Override
            public void success() {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ShareUtil.init(StarActivity.this);
                ResponseUtils.updateLogin();
                App.initConfig();
                //获取广告开关配置
                checkIsShowAd();
                //获取qq群的
                getConfig("app.qq.group.switch");
            }

            @Override
            public void error() {
                AppUtils.exitApp();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A delayed exit still pending does not start MainActivity from a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        // Clears the three listeners the ad holds so they no longer reference this activity.
        if (null != splashAd) {
            splashAd.setAdListener(null);
            splashAd.setAdDownloadListener(null);
            splashAd.setAdSourceStatusListener(null);
        }
    }
}
