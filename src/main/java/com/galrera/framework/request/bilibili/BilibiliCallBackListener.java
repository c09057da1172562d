package com.galrera.framework.request.bilibili;

/**
 * Outcome of RequestBilibili.getPlayUrl. Called on the network thread, not the main thread.
 */
public interface BilibiliCallBackListener {
    /** The raw answer body, for any HTTP answer. */
    void success(String result);

    /** The failure message when no answer arrived. */
    void fail(String msg);
}
