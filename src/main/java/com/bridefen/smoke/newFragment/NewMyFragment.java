/*
 * Builds the account tab. It shows the signed-in user's name and avatar, opens the privacy,
 * agreement, feedback and settings screens, and offers a QQ group link, a VIP popup and a
 * recommendation switch. onCreateView runs initView, then initData and initListen; the views must
 * be bound first because the remote-config callbacks and click handlers write to them. Login goes
 * through LoginBaseActivity for a result. The returned token is stored through ResponseUtils and
 * then getUserInfo refreshes the header; onResume repeats that refresh when ResponseUtils reports
 * a user-data change. Login state, token and switch values are shared with other screens through
 * ResponseUtils and SPUtils.
 */
package com.bridefen.smoke.newFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.bridefen.smoke.R;
import com.bridefen.smoke.config.InitAdConfig;
import com.bridefen.smoke.currentActivity.CommentActivity;
import com.bridefen.smoke.currentActivity.FeedBackActivity;
import com.bridefen.smoke.currentActivity.SetMainActivity;
import com.galrera.framework.util.EmptyUtils;
import com.bridefen.smoke.utils.ResponseUtils;
import com.bridefen.smoke.view.TipVipCenterPopup;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;
import com.galrera.framework.bean.ConfigBean;
import com.galrera.framework.bean.RespCommon;
import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.req.ReqConfig;
import com.galrera.framework.bean.req.ReqLoginBean;
import com.galrera.framework.bean.req.ReqUser;
import com.galrera.framework.bean.resp.RespLoginBean;
import com.galrera.framework.bean.resp.RespUserInfoBean;
import com.galrera.framework.request.RequestConfig;
import com.galrera.framework.request.RequestGetUserInfo;
import com.galrera.framework.request.RequestLogin;
import com.galrera.framework.ui.LoginBaseActivity;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

public class NewMyFragment extends Fragment implements View.OnClickListener {
    private String TAG = "FourFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private TextView text_userName;
    private ImageView me_handimage;
    private ConstraintLayout me_shizhe;
    private ConstraintLayout llIdea;
    private ConstraintLayout llZc;
    private ConstraintLayout llXy;
    private ConstraintLayout cl_login;
    private ConstraintLayout toUContact_us;
    /**
     * Created once in initView and reused each time the VIP row is tapped, so every click shows
     * the same popup instance.
     */
    private TipVipCenterPopup tipVipCenterPopup;
    private TextView mineQq;
    private TextView mineUs;
    private TextView tips;
    private ConstraintLayout rlVip;
    private PromptDialog promptDialog;
    private SwitchCompat switcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be bound before initData starts the config requests, because their
        // callbacks write to mineQq and mineUs through setValue.
        View rootView = inflater.inflate(R.layout.fragment_four, container, false);
        initView(rootView);
        initData();
        initListen();
        return rootView;
    }

    /**
     * Routes a config value to its label: only the QQ key goes to mineQq, and every other key,
     * including unexpected ones, overwrites mineUs.
     */
    public void setValue(String key, String value) {
        if ("app.contact.qq.url".equals(key)) {
            mineQq.setText(value);
        } else {
            mineUs.setText(value);
        }
    }


    private void initListen() {
        // Both document rows open CommentActivity; the title extra is the screen heading and the
        // keyword extra names the config entry that screen loads.
        llZc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CommentActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("keyword", "app.privacy.url");
                startActivity(intent);
            }
        });

        llXy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CommentActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("keyword", "app.protocol.url");
                startActivity(intent);
            }
        });

        llIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FeedBackActivity.class);
                startActivity(intent);
            }
        });

        me_shizhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SetMainActivity.class);
                startActivity(intent);
            }
        });

        toUContact_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to the built-in group key when nothing is stored under
                // app.qq.group.switch; the boolean returned by joinQQGroup is ignored here.
                String key = SPUtils.getInstance().getString("app.qq.group.switch", "jIpJeOd8X160KXJZaLxDjBGn509gEuAK");
                joinQQGroup(key);
            }
        });
    }

    private void initData() {
//        获取联系QQ和联系方式
        getValue("app.contact.qq.url");
        getValue("app.contact.url");
    }

    /**
     * Also sets the VIP row and login header listeners to this fragment's onClick, then applies
     * the pay flag and login state through onOperation.
     */
    private void initView(View rootView) {
        rlVip = rootView.findViewById(R.id.rl_vip);
        rlVip.setOnClickListener(this);
        tipVipCenterPopup = new TipVipCenterPopup(getActivity());
        //初始化组件
        text_userName = rootView.findViewById(R.id.text_userName);
        me_handimage = rootView.findViewById(R.id.me_handimage);
        llZc = rootView.findViewById(R.id.ll_zc);
        llXy = rootView.findViewById(R.id.ll_xy);
        llIdea = rootView.findViewById(R.id.ll_idea);
        me_shizhe = rootView.findViewById(R.id.me_shizhe);
        cl_login = rootView.findViewById(R.id.cl_login);
        cl_login.setOnClickListener(this);
        mineQq = rootView.findViewById(R.id.mine_qq);
        mineUs = rootView.findViewById(R.id.mine_us);
        toUContact_us = rootView.findViewById(R.id.toUContact_us);
        tips = rootView.findViewById(R.id.tips);
        switcher = rootView.findViewById(R.id.switcher);
        // The starting position comes from the recommend flag; later taps change only the stored
        // preference, not the flag read here.
        if (InitAdConfig.isOpenRecommendFlag()) {
            switcher.setChecked(true);
        } else {
            switcher.setChecked(false);
        }
        // The value is written on click after the switch has already toggled, so checked stores
        // "0" and unchecked stores "1".
        switcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switcher.isChecked()) {
                    SPUtils.getInstance().put("app.recommend.switch", "0");
                } else {
                    SPUtils.getInstance().put("app.recommend.switch", "1");
                }
            }
        });
        onOperation();
    }


    /**
     * Standard factory: the two strings travel in the arguments bundle and are read back in
     * onCreate, so they survive fragment re-creation.
     */
    public static NewMyFragment newInstance(String param1, String param2) {
        NewMyFragment fragment = new NewMyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The VIP row shows only when the pay flag is on. A logged-in user's header is filled
     * asynchronously by getUserInfo; otherwise the login prompt and default avatar are shown right
     * away.
     */
    private void onOperation() {
        if (InitAdConfig.isOpenPayFlag()) {
            rlVip.setVisibility(View.VISIBLE);
        } else {
            rlVip.setVisibility(View.GONE);
        }
        //如果不是游客
        if (ResponseUtils.isLogin()) {
//            获取用户信息
            getUserInfo();
        } else {
            text_userName.setText("登录/注册");
            Glide.with(requireActivity()).load(R.drawable.default_img).fitCenter().into(me_handimage);
            tips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is refreshed unless the update flag is set. Only the logged-in branch clears it;
        // the logged-out branch resets the header and VIP row without clearing it.
        if (ResponseUtils.isUserDataUpdate()) {
            if (ResponseUtils.isLogin()) {
                getUserInfo();
                ResponseUtils.clearUserDataUpdate();
            } else {
//            用户退出时
                if (InitAdConfig.isOpenPayFlag()) {
                    rlVip.setVisibility(View.VISIBLE);
                } else {
                    rlVip.setVisibility(View.GONE);
                }
                text_userName.setText("登录/注册");
                Glide.with(requireActivity()).load(R.drawable.default_img).fitCenter().into(me_handimage);
                tips.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing without a login. Any network error calls ResponseUtils.loginOut, and a
     * successful reply replaces the header name and avatar and stores the user type and end date.
     */
    private void getUserInfo() {
        try {
            if (ResponseUtils.isLogin()) {
                ReqUser reqUser = new ReqUser();
                reqUser.setAppId("smoke");
                reqUser.setToken(ResponseUtils.getUserToken());
                RequestGetUserInfo.getUserInfo(reqUser, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ResponseUtils.loginOut();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String resp = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(resp)) {
                            RespUserInfoBean userInfoBean = new Gson().fromJson(resp, RespUserInfoBean.class);
                            RespUserInfoBean.UserInfo userBean = userInfoBean.getData();
                            // The name is set before the isAdded check, so it updates even after
                            // the fragment is detached; only the Glide loads are skipped.
                            text_userName.setText(userBean.getUserName());
                            // requireActivity throws IllegalStateException when the fragment is
                            // not attached, so the avatar branches must stay behind this check.
                            if (!isAdded()) {
                                // The page was left before the answer: no activity to load into.
                            } else if (EmptyUtils.isEmpty(userBean.getAvatar())) {
                                Glide.with(requireActivity()).load(R.drawable.default_img).fitCenter().into(me_handimage);
                                tips.setVisibility(View.GONE);
                            } else {
                                Glide.with(getContext()).load(userBean.getAvatar()).fitCenter().into(me_handimage);
                                tips.setVisibility(View.VISIBLE);
                            }
                            // These values are stored only on a successful reply; a failed reply
                            // leaves the previous type and end date in place.
                            ResponseUtils.setUserType(userBean.getUserType());
                            ResponseUtils.setExpiresDate(userBean.getEndDate());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tags the request with the app id, then on success stores the returned token and shows the
     * nickname and avatar from the request itself. It then calls getUserInfo, which replaces them
     * with the server's data.
     */
    private void sendLogin(ReqLoginBean params) {
        try {
            //登录账号
            params.setAppId("smoke");
            RequestLogin.login(params, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    //登录失败 保持原样
                    promptDialog.showError("登录失败");
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(resp)) {
                        //登录成功 刷新页面
                        promptDialog.showSuccess("登录成功");
                        RespLoginBean loginBean = new Gson().fromJson(resp, RespLoginBean.class);
                        ResponseUtils.setUserToken(loginBean.getData());
                        text_userName.setText(params.getNickName());
                        if (StringUtils.isEmpty(params.getAvatar())) {
                            Glide.with(requireActivity()).load(R.drawable.default_img).fitCenter().into(me_handimage);
                            tips.setVisibility(View.GONE);
                        } else {
                            Glide.with(NewMyFragment.this).load(params.getAvatar()).fitCenter().into(me_handimage);
                            tips.setVisibility(View.VISIBLE);
                        }
                        getUserInfo();
                    } else {
                        // A failed reply is parsed as RespCommon. An empty message falls back to
                        // the generic error toast; otherwise the prompt is dismissed and the
                        // server message is shown in a confirm dialog with an empty cancel label.
                        RespCommon respCommon = new Gson().fromJson(resp, RespCommon.class);
                        if (StringUtils.isEmpty(respCommon.getMsg())) {
                            promptDialog.showError("登录失败");
                        } else {
                            promptDialog.dismiss();
                            //展示弹框
                            new XPopup.Builder(getContext()).asConfirm("提示", respCommon.getMsg(), "",
                                    "确定", ()->{}, ()->{}, false).show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //授权监听
    UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
//        授权开始的回调
            Log.d(TAG, "onStart" + "" + platform);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
//        授权成功的回调
            String loginType = "2";
            // The enum name picks the login type: QQ gives "3", WEIXIN gives "2", and any other
            // platform keeps the default "2".
            if ("QQ".equals(platform.toString())) {
//            设置登录信息
                loginType = "3";
            } else if ("WEIXIN".equals(platform.toString())) {
                loginType = "2";
            }
//        渠道标记--登录类型
            ReqLoginBean bean = ResponseUtils.getUserInfo(data, loginType);
//        发送后台，刷新用户数据
            sendLogin(bean);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
//        授权失败的回调
            promptDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
//        授权取消的回调
            promptDialog.dismiss();
        }

    };

    /**
     * Starts the shared login screen for a result. The request code passed as an extra must match
     * the one given to startActivityForResult and checked in onActivityResult, and the token comes
     * back under the "resultKey" extra.
     */
    public void authLogin() {
        Intent intent = new Intent(getActivity(), LoginBaseActivity.class);
        intent.putExtra("myAppId", "smoke");
        intent.putExtra("requestCode", 2457);
        intent.putExtra("resultKey", "resultKey");
        intent.putExtra("appVersion", "1.0.0");
        intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "huawei"));
        intent.putExtra("platform", "android");
        startActivityForResult(intent, 2457);
    }

    //网络请求 获取配置项（如联系qq）
    public void getValue(String key) {
        try {
            ReqConfig reqConfig = new ReqConfig();
            reqConfig.setAppId("smoke");
            reqConfig.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
            reqConfig.setAppCode("1.0.0");
            reqConfig.setKeyword(key);
            RequestConfig.getData(reqConfig, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    String resp = ResponseBaseUtils.getRealResponse(response);
                    if (ResponseUtils.isSuccess(resp)) {
                        ConfigBean configBean = new Gson().fromJson(resp, ConfigBean.class);
                        // Only the first config entry is used; a null body or an empty list leaves
                        // the label as it was. Network errors and exceptions are ignored silently.
                        if (configBean != null && configBean.getData() != null && configBean.getData().size() > 0) {
                            String result = configBean.getData().get(0).getConfigValue();
                            setValue(key, result);
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /****************
     *
     * 发起手Q客户端申请加群流程
     *
     * @param key 群的 key
     * @return 返回true表示呼起手Q成功，返回false表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended unencoded to the end of the fixed deep link.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the login request code are handled. A missing intent or an empty
        // resultKey leaves the login state unchanged, and a non-empty one is saved as the token
        // before the profile is fetched.
        if (requestCode == 2457) {
            try {
                if (data != null) {
                    String resultKey = data.getStringExtra("resultKey");
                    if (!StringUtils.isEmpty(resultKey)) {
                        ResponseUtils.setUserToken(resultKey);
                        getUserInfo();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_login:
                // A tap on the header starts login only for a logged-out user; a logged-in tap
                // does nothing.
                if (!ResponseUtils.isLogin()) {
                    authLogin();
                }
                break;
            case R.id.rl_vip:
                new XPopup.Builder(getContext()).asCustom(tipVipCenterPopup).show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance; a fragment created
        // directly keeps both fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
}
