/*
 * Creates a payment order for a recharge product and hands it to the matching payment flow. toPay
 * sends an order request carrying the user's token and the payment type in mPayment. On a valid
 * reply it either opens a web payment page, starts WXPayUtil, or runs AlipayUtils with a listener
 * that reports back and shows a result dialog. Rejected replies show a confirm dialog and thrown
 * exceptions show a toast, while a transport error is only logged.
 */
package com.bridefen.smoke.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.bridefen.smoke.bean.MessageEvent;
import com.zhy.http.okhttp.callback.StringCallback;
import com.galrera.framework.bean.RechageBean;
import com.galrera.framework.bean.RespCommon;
import com.galrera.framework.bean.ResponseBaseUtils;
import com.galrera.framework.bean.req.ReqOrderBean;
import com.galrera.framework.bean.resp.RespOrderBean;
import com.galrera.framework.pay.alipay.AlipayUtils;
import com.galrera.framework.pay.alipay.NotifyListener;
import com.galrera.framework.pay.wxpay.WXPayUtil;
import com.galrera.framework.request.RequestGetOrderInfo;
import com.galrera.framework.ui.PayWebBaseActivity;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class BuyUtils {
    public static String TAG = "BuyUtils";
    private RechageBean rechageBean;
    /**
     * 1 selects the web or WXPayUtil path and 2 selects the AlipayUtils path; any other value
     * sends the order but does nothing with the reply. Set it before toPay, which reads it when
     * building the request and again when the reply arrives.
     */
    public int mPayment = 1;//支付方式
    private Dialog bottomDialog;
    private Activity activity;

    public BuyUtils(Activity activity, RechageBean rechageBean) {
        this.activity = activity;
        this.rechageBean = rechageBean;
    }



    public void toPay() {
        try {
            // Does nothing when the user is not logged in, and no message is shown.
            if (ResponseUtils.isLogin()) {
                ReqOrderBean reqOrderBean = new ReqOrderBean();
                reqOrderBean.setPayType(mPayment);
                reqOrderBean.setProductId(rechageBean.getProductId());
                reqOrderBean.setAppId("smoke");
                reqOrderBean.setToken(ResponseUtils.getUserToken());
                // The channel number comes from saved preferences, with a fixed default when none
                // was stored.
                reqOrderBean.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "huawei"));
                RequestGetOrderInfo.getData(reqOrderBean, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only logged, so the user sees no dialog when the request fails.
                        Log.e(TAG, "getPrepayId error=====" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply must pass isSuccess after getRealResponse unwraps it, and its
                        // parsed code must then be "0" before the order data is used.
                        String realResponse = ResponseBaseUtils.getRealResponse(response);
                        if (ResponseUtils.isSuccess(realResponse)) {//请求报文是否正常
                            RespCommon respCommon = new Gson().fromJson(realResponse, RespCommon.class);
                            if (respCommon != null && "0".equals(respCommon.getCode())) {//响应报文是否正常
                                RespOrderBean bean = new Gson().fromJson(realResponse, RespOrderBean.class);
                                if (mPayment == 1) {
                                    // A non-blank web URL means the order is paid in
                                    // PayWebBaseActivity. The same 2184 is sent both as an extra
                                    // and as the request code, so the result reaches this
                                    // activity's onActivityResult with that code.
                                    if (!StringUtils.isTrimEmpty(bean.getData().getMwebUrl())) {
                                        Intent intent = new Intent(activity, PayWebBaseActivity.class);
                                        intent.putExtra("appId", "smoke");
                                        intent.putExtra("title", "正在支付...");
                                        intent.putExtra("url", bean.getData().getMwebUrl());
                                        intent.putExtra("outTradeNo", bean.getData().getOutTradeNo());
                                        intent.putExtra("domain", bean.getData().getPayDomain());
                                        intent.putExtra("requestCode", 2184);
                                        intent.putExtra("resultKey", "resultKey");
                                        activity.startActivityForResult(intent, 2184);
                                    } else {
                                        // Without a web URL, the order and the product go to
                                        // WXPayUtil instead.
                                        WXPayUtil.startPay(bean, rechageBean);
                                    }
                                } else if (mPayment == 2) {
                                    AlipayUtils alipayUtils = new AlipayUtils(activity, new NotifyListener() {
                                        @Override
                                        public void error(Object msg) {
                                            new XPopup.Builder(activity)
                                                    .asConfirm("提示", "支付失败", "", "确定", () -> {
                                                    }, () -> {
                                                    }, false)
                                                    .show();
                                        }

                                        // On success, the server is told of the order by its
                                        // prepay id and the login state is refreshed. The
                                        // paySuccess event is posted only once the user taps the
                                        // dialog's confirm button.
                                        @Override
                                        public void success(Object msg) {
                                            //向后台发送支付结果
                                            AlipayUtils.notifyOrder(bean.getData().getPrepayid());
                                            ResponseUtils.updateLogin();
                                            new XPopup.Builder(activity)
                                                    .asConfirm("提示", "支付成功", "", "确定", () -> {
                                                        EventBus.getDefault().post(new MessageEvent("paySuccess",""));
                                                    }, () -> {
                                                    }, false)
                                                    .show();
                                        }
                                    });
                                    alipayUtils.startPay(bean, rechageBean);
                                }
                            } else {
                                // Shows the server's own message when the code is not "0".
                                new XPopup.Builder(activity)
                                        .asConfirm("提示", "" + respCommon.getMsg(), "", "确定", () -> {
                                        }, () -> {
                                        }, false)
                                        .show();
                            }

                        } else {
                            // Reached when isSuccess rejects the unwrapped reply.
                            new XPopup.Builder(activity)
                                    .asConfirm("提示", "支付异常,请稍微重试", "", "确定", () -> {
                                    }, () -> {
                                    }, false)
                                    .show();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Handles exceptions thrown while toPay builds or sends the request, which the user
            // sees as a toast.
            e.printStackTrace();
            Toast.makeText(activity, "支付失败，请稍后重试", Toast.LENGTH_LONG).show();
        }
    }
}
