/*
 * Shows a web page whose address comes from a remote config service. onCreate builds the screen
 * and the shared PromptDialog, then calls initView and getData in that order. getData reads the
 * title and keyword extras from the launching Intent and passes the keyword to getWebViewUrl.
 * getWebViewUrl requests config entries for that keyword and, on success, hands the first entry's
 * value to setData, which treats it as a URL and loads it into the WebView. The single
 * PromptDialog is shown and dismissed both by the request and by page-load events, so what it
 * displays follows whichever of these happened last.
 */
package com.bridefen.smoke.currentActivity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Interpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.bridefen.smoke.R;
import com.bridefen.smoke.utils.ResponseUtils;
import com.bridefen.smoke.utils.StatusBarUtil;
import com.zhy.http.okhttp.callback.StringCallback;
import com.galrera.framework.bean.ConfigBean;
import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.req.ReqConfig;
import com.galrera.framework.request.RequestConfig;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.config.Constants;
import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class CommentActivity extends AppCompatActivity {
    private TextView txt_show_set_back;
    private SmoothRefreshLayout refreshLayout;
    private WebView web_common_view;
    private PromptDialog promptDialog;
    private String title = "";
    private String keyword = "";

    private void getData() {
        try {
            promptDialog.showLoading("");
            // getStringExtra returns null when an extra is absent, so the empty defaults are
            // replaced by null. A null title then reaches setText in setData, and a null keyword
            // is put into the request unchanged.
            title = getIntent().getStringExtra("title");
            keyword = getIntent().getStringExtra("keyword");
            getWebViewUrl(keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getWebViewUrl(String keyword) {
        try {
            promptDialog.showLoading("加载中...");
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("smoke");
            // The channel saved under app_channel_no is sent when present; otherwise a fixed
            // default channel is used. The app id and app code are constants.
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqConfig.setAppCode("1.0.0");
            reqConfig.setKeyword(keyword);
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    promptDialog.dismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    String realResponse = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(realResponse)) {
                        ConfigBean bean = new Gson().fromJson(realResponse, ConfigBean.class);
                        // Only the first config entry is used. An unsuccessful response, a null
                        // bean or an empty data list all skip setData, which leaves the page
                        // blank.
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            setData(bean.getData().get(0).getConfigValue());
                        }
                    }
                }
            });
        } catch (Exception e) {
            promptDialog.dismiss();
        }
    }

    private View my_topbar;

    private void initView() {
        refreshLayout = findViewById(R.id.smoothRefreshLayout_test_scale_effect);
        refreshLayout.setDisableLoadMore(false);
        refreshLayout.setMode(Constants.MODE_SCALE);
        refreshLayout.setDurationToClose(550);
        // The curve starts at 0 and ends at 1 but rises past 1 in between, which gives the
        // spring-back its overshoot. For example, input 0.5 gives t = -0.5, so 0.25 * (2.7 * -0.5
        // + 1.7) + 1 = 0.25 * 0.35 + 1 = 1.0875.
        Interpolator interpolator = input -> {
            float t = input - 1;
            return (float) (t * t * (2.7 * t + 1.7) + 1);
        };
        refreshLayout.setSpringBackInterpolator(interpolator);
        txt_show_set_back = findViewById(R.id.txt_show_set_back);
        web_common_view = findViewById(R.id.web_common_view);
        LinearLayout ivBack = findViewById(R.id.iv_back);
        // The back button ends the screen the same way onBackPressed does.
        ivBack.setOnClickListener(view -> {
            supportFinishAfterTransition();
        });
    }

    private void setData(String url) {
        // The title is set only once a URL has arrived, so it appears together with the page.
        txt_show_set_back.setText(title);
        web_common_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                promptDialog.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start, including links followed through shouldOverrideUrlLoading,
                // shows the loading prompt again, and onPageFinished hides it.
                promptDialog.showLoading("");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading on any certificate error, so such a page is not shown.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Clicked links open inside this same WebView, and returning true marks the
                // navigation as handled here.
                view.loadUrl(url);
                return true;
            }
        });
        web_common_view.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.table_cocle).statusBarDarkFont(true).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_common);
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar,this);
        // The dialog must exist before getData runs, because getData shows it at once.
        promptDialog = new PromptDialog(this);
        initView();
        getData();
    }
}
