/*
 * Holds static ad-network IDs for the splash, reward, banner and interstitial slots of two
 * providers, plus shared key and app-ID strings.
 */
package com.bridefen.smoke.utils;

public class SelfConfig {

    /**
     * 穿山甲的参数
     */
    public static String csj_appId = "YOUR_CSJ_APP_ID";


    /**
     * The non-final fields here can be reassigned at runtime; the final ones cannot.
     */
    public static String ad_code_kaiping = "YOUR_CSJ_SPLASH_CODE";

    public static String ad_code_shezhi_jili = "YOUR_CSJ_REWARD_CODE";

    public static final String CSJ_BANNER = "YOUR_CSJ_BANNER_CODE";

    public static final String CSJ_PLUG_IN_SCREEN = "YOUR_CSJ_INTERSTITIAL_CODE";

    public static final String CSJ_PLUG_IN_SCREEN_TWO = "YOUR_CSJ_INTERSTITIAL_CODE_TWO";


    // 广点通的参数
    public static String GDT_APPID = "YOUR_GDT_APP_ID";//  应用ID
    public static String GDT_JILI_POS_ID = "YOUR_GDT_REWARD_POS_ID";// 设置激励视频的广告代码
    public static String GDT_SPLASH_POS_ID = "YOUR_GDT_SPLASH_POS_ID";// 设置开屏广告的广告代码

    public static final String COURSE_OTHERS = "course_others";

    /**
     * Matches the key DeviceUtils writes the channel under.
     */
    public static final String APP_CHANNEL_NO = "app_channel_no";


    public static final String MY_APP_ID = "self_tours";

}
