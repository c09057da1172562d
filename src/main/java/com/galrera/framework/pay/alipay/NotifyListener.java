package com.galrera.framework.pay.alipay;

/**
 * Result of an Alipay payment; called on the main thread.
 */
public interface NotifyListener {
    void success(Object msg);

    void error(Object msg);
}
