/*
 * Settings screen whose rows lead to a rating prompt or the feedback screen, to a delayed cache
 * toast, and to two ways of ending the session. Both session actions go through a SelectDialog
 * confirmation. Account removal calls logOff, which asks the server to remove the account and
 * clears local login data while the screen stays open. Sign-out calls loginOut, which clears the
 * same local data and closes the screen. The removal and sign-out rows show only while
 * ResponseUtils.isLogin() is true, and either action hides them again.
 */
package com.bridefen.smoke.currentActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.SelectDialog;
import com.bridefen.smoke.R;
import com.bridefen.smoke.config.InitAdConfig;
import com.bridefen.smoke.utils.ResponseUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.req.ReqUser;
import com.galrera.framework.component.EvaluateDialogUtil;
import com.galrera.framework.request.RequestGetUserInfo;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class SetMainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 注销
     */
    private LinearLayout remove_container;

    /**
     * 退出登录
     */
    private LinearLayout login_out_container;

    /**
     * Created in onCreate before initView, because the logOff server callbacks use it to show the
     * failure message and any row can be tapped once the layout is up.
     */
    private PromptDialog promptDialog;

    /**
     * Must run after setContentView, since every findViewById here reads the inflated
     * activity_set_main layout. Row visibility reflects the login state only at this moment;
     * nothing re-checks it while the screen stays open.
     */
    private void initView() {

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.comment_container).setOnClickListener(this);
        findViewById(R.id.clear_cache_container).setOnClickListener(this);
        remove_container = findViewById(R.id.remove_container);
        remove_container.setOnClickListener(this);
        login_out_container = findViewById(R.id.login_out_container);
        login_out_container.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        if (ResponseUtils.isLogin()) {
            remove_container.setVisibility(View.VISIBLE);
            login_out_container.setVisibility(View.VISIBLE);
        } else {
            remove_container.setVisibility(View.GONE);
            login_out_container.setVisibility(View.GONE);
        }
    }

    /**
     * Confirmation for signing out: only the confirm button leads to loginOut, while cancel, the
     * back key or a tap outside the dialog leave the session untouched.
     */
    private void tipLoginOut(String message) {

        SelectDialog.show(SetMainActivity.this, "温馨提示", message, "确定",
                (dialog, which) -> {
                    loginOut();
                },
                "取消",
                (dialog, which) -> {
                }
        ) .setCanCancel(true); //点击物理返回键、遮罩后是否取消Dialog显示
    }


    /**
     * The success toast appears 2000 ms after the tap, posted on a Handler bound to the UI
     * thread's looper, since onClick runs there.
     */
    public void clearCache() {
        new Handler().postDelayed(() -> {
            Toast.makeText(this,"清理成功",Toast.LENGTH_SHORT).show();
        }, 2000);
    }


    /**
     * 调用服务器的注销，并清空本地的数据
     */
    public void logOff() {

        // The server call is asynchronous, and a failure is reported when it arrives. The local
        // logout below runs at once, whether or not the server request succeeds.
        try {
            // The request carries the stored user token and the fixed app id; an exception while
            // building or sending it is only printed, and the local logout below still runs.
            ReqUser reqUser = new ReqUser();
            reqUser.setToken(ResponseUtils.getUserToken());
            reqUser.setAppId("smoke");
            RequestGetUserInfo.userLogOff(reqUser, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    promptDialog.showError("注销失败");
                }

                @Override
                public void onResponse(String s, int i) {
                    // A reply that arrives but is not a success also counts as a failed removal; a
                    // successful reply shows nothing.
                    if (!ResponseUtils.isSuccess(ResponseBaseUtils.getRealResponse(s))) {
                        promptDialog.showError("注销失败");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same local clean-up as loginOut, but the activity is not finished here, so the user
        // stays on the settings screen with both session rows hidden.
        ResponseUtils.loginOut();
        ResponseUtils.setUserDataUpdate("1");
        remove_container.setVisibility(View.GONE);
        login_out_container.setVisibility(View.GONE);

        // Revokes the WEIXIN authorization held by the share SDK; all four listener callbacks are
        // empty, so its outcome is ignored.
        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });

    }


    /**
     * 退出登录
     */
    public void logOut() {

        // With no logged-in user the tap does nothing and no dialog appears.
        if (ResponseUtils.isLogin()) {
            tipLoginOut("您确定要退出吗？");
        }
    }

    /**
     * 清空
     */
    public void loginOut() {

        // The rows are hidden first, then login data is cleared and the update marker set to "1",
        // the same two calls logOff makes.
        remove_container.setVisibility(View.GONE);
        login_out_container.setVisibility(View.GONE);

        ResponseUtils.loginOut();
        ResponseUtils.setUserDataUpdate("1");

        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });

        // Closing the screen ends the sign-out; the asynchronous deleteOauth call above is not
        // waited for.
        finish();
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view id; the removal row builds its own confirmation inline
        // rather than through tipLoginOut and confirms into logOff instead of loginOut.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.remove_container:
                if (ResponseUtils.isLogin()) {
                    SelectDialog.show(SetMainActivity.this, "温馨提示", "您确定要注销吗？", "确定",
                            (dialog, which) -> {
                                logOff();
                            },
                            "取消",
                            (dialog, which) -> {
                            }
                    ).setCanCancel(true); //点击物理返回键、遮罩后是否取消Dialog显示
                }
                break;
            case R.id.clear_cache_container:
                clearCache();
                break;
            case R.id.comment_container:
                toComment();
                break;
            case R.id.login_out_container:
                logOut();
                break;

        }
    }

    /**
     * Order matters: promptDialog is created and the layout inflated before initView looks up the
     * rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.touming)
                .autoDarkModeEnable(true)
                .init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        promptDialog = new PromptDialog(this);
        setContentView(R.layout.activity_set_main);
        initView();
    }


    public void toComment() {
        // When InitAdConfig.isOpenFlag() is true the user chooses between the rating dialog and
        // FeedBackActivity; otherwise FeedBackActivity opens at once with no dialog.
        if (InitAdConfig.isOpenFlag()) {
            SelectDialog.show(SetMainActivity.this, "温馨提示", "动动手给应用打个分吧！", "立即评价",
                    (dialog, which) -> EvaluateDialogUtil.showEvaluateDialog(SetMainActivity.this,null),
                    "我要吐槽",
                    (dialog, which) -> {
                        Intent intent = new Intent(this, FeedBackActivity.class);
                        startActivity(intent);
                    }
            ).setCanCancel(true); //点击物理返回键、遮罩后是否取消Dialog显示
        } else {
            Intent intent = new Intent(this, FeedBackActivity.class);
            startActivity(intent);
        }

    }

}
