// Stand-in for the framework's WeChat billing SDK, which can't be had here: it only tells the
// user that WeChat pay is not available, so the order stays unpaid.
package com.galrera.framework.pay.wxpay;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.galrera.framework.bean.RechageBean;
import com.galrera.framework.bean.resp.RespOrderBean;

public class WXPayUtil {

    public static void startPay(RespOrderBean order, RechageBean product) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(Utils.getApp(), "微信支付不可用", Toast.LENGTH_SHORT).show());
    }
}
