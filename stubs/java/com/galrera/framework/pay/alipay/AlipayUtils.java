// Stand-in for the framework's Alipay billing SDK, which can't be had here: no payment is ever
// made, so every payment answers unpaid.
package com.galrera.framework.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.galrera.framework.bean.RechageBean;
import com.galrera.framework.bean.resp.RespOrderBean;

public class AlipayUtils {
    private final NotifyListener listener;

    public AlipayUtils(Activity activity, NotifyListener listener) {
        this.listener = listener;
    }

    /**
     * Answers unpaid: listener.error on the main thread.
     */
    public void startPay(RespOrderBean order, RechageBean product) {
        new Handler(Looper.getMainLooper()).post(() -> listener.error("支付宝支付不可用"));
    }

    /**
     * Would tell the backend an order was paid; nothing is ever paid here.
     */
    public static void notifyOrder(String prepayId) {
    }
}
