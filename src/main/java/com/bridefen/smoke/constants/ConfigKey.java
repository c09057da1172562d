/*
 * Key strings used to look up stored settings. InitAdConfig uses APP_AD_SWITCH, APP_PAY_SWITCH,
 * APP_RECOMMEND_SWITCH and APP_GAME_SWITCH to read from SPUtils, while its dialog and agreement
 * checks use literal keys not listed here. Each value is the lookup key itself, so changing a
 * string sends reads to a different stored entry. AD_CSJ has the same value as
 * Constants.appAdTypeFlag.
 */
package com.bridefen.smoke.constants;

public class ConfigKey {
    public final static String MY_APP_ID = "smoke";
    public final static String APP_CHANNEL_NO = "app_channel_no";
    public final static String APP_AOID = "app_aoid";
    //首页课程
    public final static String index_course = "index_course";
    //首页新闻
    public final static String index_news = "index_news";
    //详情页面视频
    public final static String detail_video = "detail_video";
    //首页banner
    public final static String INDEX_BANNER = "new_banner";
    //隐私政策
    public final static String APP_PRIVACY_URL = "app.privacy.url";
    //用户协议
    public final static String APP_PROTOCOL_URL = "app.protocol.url";
    //获取联系vx
    public final static String APP_CONTACT_URL = "app.contact.url";
    //获取联系qq
    public final static String APP_CONTACT_QQ_URL = "app.contact.qq.url";
    //广告类型
    public final static String APP_AD_TYPE = "app.ad.type";
    //广告开关
    public final static String APP_AD_SWITCH = "app.ad.switch";
    //支付开关
    public final static String APP_PAY_SWITCH = "app.pay.switch";
    //推荐开关
    public final static String APP_RECOMMEND_SWITCH = "app.recommend.switch";
    //游戏开关
    public final static String APP_GAME_SWITCH = "app.game.switch";
    //广告类型
    public static final String AD_CSJ = "csjad";
}
