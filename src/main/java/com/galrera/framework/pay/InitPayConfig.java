package com.galrera.framework.pay;

/**
 * Whether the QQ and WeChat SDKs were set up. Neither is set up in this app, so both stay false
 * and their sign-in choices are not offered.
 */
public class InitPayConfig {
    public static boolean QQ_INIT_FLAG = false;
    public static boolean WX_INIT_FLAG = false;
}
