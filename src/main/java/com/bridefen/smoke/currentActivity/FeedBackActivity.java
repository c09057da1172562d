/*
 * Collects a contact and a feedback text, checks them, and posts them to a feedback service.
 * onCreate sets up the layout and the shared PromptDialog, then initView reads the saved channel
 * number and routes three clickable views to onClick. A submit tap runs submitFeedBack, which
 * validates the inputs and, half a second later, calls sendMsg to build and send the request. The
 * response callback reports success or failure through the same PromptDialog and clears both
 * inputs on success. Another button opens FeedBackResultActivity, which lists earlier feedback.
 */
package com.bridefen.smoke.currentActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.bridefen.smoke.R;
import com.galrera.framework.util.EmptyUtils;
import com.bridefen.smoke.utils.ResponseUtils;
import com.bridefen.smoke.utils.StatusBarUtil;
import com.bridefen.smoke.widget.DeviceUuidFactory;
import com.zhy.http.okhttp.callback.StringCallback;
import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.req.ReqFeedBack;
import com.galrera.framework.request.RequsetFeedBack;
import com.galrera.framework.util.ValidUtils;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener {
    private String TAG = "FeedBackActivity";
    private ImageView ivBack;
    private EditText feedbackContact, feedbackComment;
    private TextView feedbackSubmit;
    private TextView feedback_more_btn;

    private void initView() {
        // The channel is read once, before any submit, and reused by every request this screen
        // sends. No default value is given here.
        channelNumber = SPUtils.getInstance().getString("app_channel_no");
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        feedbackContact = findViewById(R.id.feedback_contact);
        feedbackComment = findViewById(R.id.feedback_comment);
        feedbackSubmit = findViewById(R.id.feedback_submit);
        feedbackSubmit.setOnClickListener(this);

        feedback_more_btn = findViewById(R.id.feedback_more_btn);
        feedback_more_btn.setOnClickListener(this);
    }

    private void sendMsg() {
        try {
            // The loading prompt stays up until a callback dismisses it or the catch below
            // replaces it with an error.
            promptDialog.showLoading("提交中...");
            ReqFeedBack feedBack = new ReqFeedBack();
            feedBack.setAppId("smoke");
            feedBack.setChannelNumber(channelNumber);
            feedBack.setAppCode("1.0.0");
            feedBack.setApp_id("smoke");
            feedBack.setPhone_num(feedbackContact.getText().toString());
            feedBack.setFeed_back(feedbackComment.getText().toString());
            // A non-empty value saved under app_aoid is used as the device identifier. Otherwise
            // the string form of the DeviceUuidFactory UUID is used, and FeedBackResultActivity
            // uses the same rule, so its list matches what is sent from this device.
            String deviceUni = String.valueOf(DeviceUuidFactory.getInstance(FeedBackActivity.this).getDeviceUuid());
            String appAoid = SPUtils.getInstance().getString("app_aoid", "");
            if (!StringUtils.isEmpty(appAoid)) {
                deviceUni = appAoid;
            }
            feedBack.setImei(deviceUni);
            feedBack.setToken(ResponseUtils.getUserToken());
            RequsetFeedBack.addData(feedBack, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The loading prompt is dismissed before the error prompt is shown, so the two
                    // do not overlap.
                    promptDialog.dismiss();
                    promptDialog.showError("反馈失败");
                    Log.e(TAG, "errr:" + e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    promptDialog.dismiss();
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    // Success requires a non-empty unwrapped body whose JSON "code" is the integer
                    // 0. Any other code, an empty body or a transport error all lead to the same
                    // failure prompt.
                    if (!EmptyUtils.isEmpty(resp)) {
                        JsonObject jsonObject = new Gson().fromJson(resp, JsonObject.class);
                        int code = jsonObject.get("code").getAsInt();
                        if (code == 0) {
                            promptDialog.showSuccess("反馈成功");
                            // Both inputs are cleared only after a confirmed success, so a failed
                            // send keeps the text and the user can retry.
                            feedbackContact.setText("");
                            feedbackComment.setText("");
                        } else {
                            promptDialog.showError("反馈失败");
                        }
                    } else {
                        promptDialog.showError("反馈失败");
                    }
                }
            });
        } catch (Exception e) {
            // This catch covers only building and sending the request. The callbacks run later,
            // outside this try.
            promptDialog.showError("反馈失败");
        }
    }

    private void submitFeedBack() {
        Log.d("submitFeedBack -- ", "=====");
        // Checks run in order: the contact must be non-empty, then pass the phone check or the
        // email check, and then the comment must be non-empty. The first failure shows its own
        // prompt and stops.
        if (TextUtils.isEmpty(feedbackContact.getText())) {
            promptDialog.showError("联系方式不能为空");
            return;
        } else {
            String contact = feedbackContact.getText().toString();
            if (!ValidUtils.isPhone(contact) && !ValidUtils.isEmail(contact)) {
                promptDialog.showError("请输入正确的联系方式");
                return;
            }
        }
        // TextUtils.isEmpty is true only for null or zero length, so a comment made of spaces
        // passes.
        if (TextUtils.isEmpty(feedbackComment.getText())) {
            promptDialog.showError("意见描述不能为空");
            return;
        }
        // A Handler built without a Looper binds to the current thread's Looper, here the main
        // thread, so sendMsg runs there after 500 ms. Each tap that passes validation schedules
        // its own send.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                sendMsg();
            }
        }, 500);
    }

    private View my_topbar;

    private PromptDialog promptDialog;

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.table_cocle).autoDarkModeEnable(true).init();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.activity_feedback);
        my_topbar = findViewById(R.id.my_topbar);
        StatusBarUtil.setMyBarHeight(my_topbar,this);
        promptDialog = new PromptDialog(this);
        // The prompt animations run for 1000 ms on this screen.
        promptDialog.setViewAnimDuration(1000);
        context = this;
        initView();
    }

    private String channelNumber;

    private Context context;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.feedback_submit:
                submitFeedBack();
                break;
            case R.id.feedback_more_btn:
                // The list screen is opened with no extras; it works out the device itself.
                Intent intent = new Intent(this, FeedBackResultActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
