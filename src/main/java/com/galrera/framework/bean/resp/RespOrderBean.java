package com.galrera.framework.bean.resp;

import com.galrera.framework.bean.BaseBean;
import com.galrera.framework.bean.RespCommon;

/**
 * Answer of the order request.
 */
public class RespOrderBean extends RespCommon {
    private OrderInfo data;

    public OrderInfo getData() {
        return data;
    }

    /**
     * mwebUrl is set only for orders paid on a web page; it is null otherwise.
     */
    public static class OrderInfo extends BaseBean {
        private String mwebUrl;
        private String outTradeNo;
        private String payDomain;
        private String prepayid;

        public String getMwebUrl() {
            return mwebUrl;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getPayDomain() {
            return payDomain;
        }

        public String getPrepayid() {
            return prepayid;
        }
    }
}
