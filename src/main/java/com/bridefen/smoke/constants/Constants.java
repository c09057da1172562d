/*
 * Shared string constants: key names for login and user data and for source item fields, the
 * service base URL with two endpoint URLs built from it, and default flag values.
 */
package com.bridefen.smoke.constants;

public class Constants {
    public static final String LOGIN_TOKEN = "login_token";
    public static final String USER_NAME = "user_name";
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_TYPE = "user_type";
    public static final String USER_DATA_UPDATE = "user_data_update";

    /**
     * Ends with a slash, so the endpoint paths below are appended without a leading one.
     */
    public static final String BASE_URL = "https://app.api-host.example/";
    /**
     * Key name only; the format of the stored date is not fixed here.
     */
    public static final String EXPIRES_DATE = "expires_date";//会员过期日期


    /**
     * BASE_URL and the path are both compile-time constants, so the joined URL is fixed at compile
     * time.
     */
    public static final String taobao_material = BASE_URL + "api/taobao/material";
    public static final String taobao_product = BASE_URL + "api/taobao/product";


    //    广告跳转
    public static final String sourceUrl = "sourceUrl";
    public static final String sourceItemId = "sourceItemId";//id
    public static final String sourceItemName = "sourceItemName";//名称
    /**
     * Named sourceItemDesc, but the key string is sourceDesc, so any code that uses the literal
     * must write sourceDesc.
     */
    public static final String sourceItemDesc = "sourceDesc";//描述
    public static final String adFlag = "adFlag";
    public static final String sourceTitle = "sourceTitle";//标题
    public static final String sourceKeywords = "sourceKeywords";//关键字
    public static final String sourceId = "sourceId";//视频id
    public static final String sourceDuration = "sourceDuration";//时长
    public static final String coverImage = "coverImage";//封面
    public static final String sourceViews = "sourceViews";//观看次数
    public static final String fromType = "fromType";//来源

    public static final String appFirstStart = "appFirstStart";

    /**
     * The string "-1", the same value InitAdConfig returns when a switch key is absent; compare it
     * with equals, not as a number.
     */
    public final static String appPayTypeFlag = "-1";
    //广告类型
    public final static String appAdTypeFlag = "csjad";
    /**
     * Matches the "-1" default of InitAdConfig.getAppAdSwitch, so a value equal to this means
     * either that nothing was stored or that "-1" itself was stored.
     */
    public final static String appAdSwitchFlag = "-1";//广告开关
}
