package com.galrera.framework.ad;

/**
 * Outcome of an ad request; exactly one method is called per outcome.
 */
public interface AdCallBackListener {
    void success(String msg);

    void error(String msg);

    void fail(String msg);

    void onTimeout(String msg);

    void close(String msg);
}
