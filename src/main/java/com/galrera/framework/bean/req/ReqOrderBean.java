/*
 * Order request body sent by RequestGetOrderInfo to api/order/create.
 */
package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * Order request. payType: 1 WeChat, 2 Alipay.
 */
public class ReqOrderBean extends ReqBaseBean {
    /**
     * An int, so an unset payType is sent as 0.
     */
    private int payType;
    private String productId;

    public int getPayType() {
        return payType;
    }

    public String getProductId() {
        return productId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
