package com.galrera.framework.bean;

/**
 * The product being bought (e.g. the VIP product "smoke_vip").
 */
public class RechageBean extends BaseBean {
    private String productId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
