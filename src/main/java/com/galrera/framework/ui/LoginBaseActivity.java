/*
 * Builds a one-field phone form in code, checks the number locally, sends a login request and,
 * when the answer carries code "0", returns its data under the caller-chosen extra and finishes.
 * The button calls login, which passes the answer through ResponseBaseUtils.getRealResponse to
 * onLoginAnswer. Every failure path keeps the screen open and shows a toast. The phoneInput field
 * is the only state shared between onCreate and login.
 */
package com.galrera.framework.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.req.ReqLoginBean;
import com.galrera.framework.bean.resp.RespLoginBean;
import com.galrera.framework.request.RequestLogin;
import com.galrera.framework.util.EmptyUtils;
import com.galrera.framework.util.ValidUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Account (phone number) login, started for a result. Extras read: "myAppId" (the app id sent to
 * the backend) and "resultKey" (the extra name the token is returned under, with RESULT_OK).
 * Views are built in code.
 */
public class LoginBaseActivity extends AppCompatActivity {
    private EditText phoneInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 16dp to pixels for the padding: at density 2.0 this gives 32 px, and the cast
        // drops any fraction.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        phoneInput = new EditText(this);
        phoneInput.setHint("请输入手机号");
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        Button loginButton = new Button(this);
        loginButton.setText("登录");
        loginButton.setOnClickListener(v -> login());
        root.addView(phoneInput, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(loginButton, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(root);
    }

    private void login() {
        String phone = phoneInput.getText().toString().trim();
        // ValidUtils.isPhone rejects null and anything outside its 11-digit pattern, so no request
        // is sent for a malformed number.
        if (!ValidUtils.isPhone(phone)) {
            toast("请输入正确的手机号");
            return;
        }
        ReqLoginBean req = new ReqLoginBean();
        // Account type "1" is sent with the phone number; if the "myAppId" extra is absent, a null
        // app id is sent.
        req.setAccountType("1");
        req.setLoginAccount(phone);
        req.setAppId(getIntent().getStringExtra("myAppId"));
        try {
            RequestLogin.login(req, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    toast("网络异常，请稍后重试");
                }

                @Override
                public void onResponse(String response, int id) {
                    onLoginAnswer(ResponseBaseUtils.getRealResponse(response));
                }
            });
        } catch (Exception e) {
            toast("网络异常，请稍后重试");
        }
    }

    private void onLoginAnswer(String body) {
        RespLoginBean resp = null;
        try {
            resp = new Gson().fromJson(body, RespLoginBean.class);
        } catch (RuntimeException e) {
            // Not JSON: handled as a refusal below.
        }
        if (resp != null && "0".equals(resp.getCode())) {
            String key = getIntent().getStringExtra("resultKey");
            // If the caller gave no "resultKey" extra, the token goes back under the literal name
            // "resultKey".
            setResult(RESULT_OK, new Intent().putExtra(key == null ? "resultKey" : key, resp.getData()));
            finish();
        } else {
            // Shows the backend's msg when present, otherwise a generic failure text; a body that
            // Gson could not parse, or that parsed to null, also lands here.
            toast(resp == null || EmptyUtils.isEmpty(resp.getMsg()) ? "登录失败" : resp.getMsg());
        }
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
