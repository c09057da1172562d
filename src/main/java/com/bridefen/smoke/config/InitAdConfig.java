/*
 * Reads feature switches as strings from the default SPUtils preference store on every call, with
 * no caching, so a newly stored value takes effect on the next call.
 */
package com.bridefen.smoke.config;

import com.blankj.utilcode.util.SPUtils;
import com.bridefen.smoke.constants.ConfigKey;

/**
 * @describe: 工具类
 */

public class InitAdConfig {

    /**
     * Returns the raw stored string, or "-1" when the key is absent, rather than a boolean.
     */
    public static String getAppAdSwitch() {
        return SPUtils.getInstance().getString(ConfigKey.APP_AD_SWITCH, "-1");
    }

    public static String getAppPaySwitch() {
        return SPUtils.getInstance().getString(ConfigKey.APP_PAY_SWITCH, "-1");
    }
    /**
     * True only when the stored value is exactly "0". An absent key yields "-1", so the result is
     * false, as it is for any other value such as "1".
     */
    public static boolean isOpenFlag() {
        if ("0".equals(SPUtils.getInstance().getString(ConfigKey.APP_AD_SWITCH, "-1"))) {
            return true;
        } else {
            return false;
        }
    }
    public static boolean isOpendialogSwitch() {
        // Uses a literal key not defined in ConfigKey, with the same rule as isOpenFlag: only "0"
        // gives true.
        if ("0".equals(SPUtils.getInstance().getString("app.ad.dialog.switch", "-1"))) {
            return true;
        } else {
            return false;
        }
    }
    public static boolean isAgreementSwitch() {

        // Unlike the other checks, this one is true only for "1"; an absent key gives "-1" and so
        // false.
        if ("1".equals(SPUtils.getInstance().getString("ysxy", "-1"))) {
            return true;
        } else {
            return false;
        }
    }
    public static boolean isOpenPayFlag() {
        if ("0".equals(SPUtils.getInstance().getString(ConfigKey.APP_PAY_SWITCH, "-1"))) {
            return true;
        } else {
            return false;
        }

    }
    public static boolean isOpenRecommendFlag() {
        // The default here is "0", not "-1", so with nothing stored the lookup returns "0" and the
        // method returns true.
        if ("0".equals(SPUtils.getInstance().getString(ConfigKey.APP_RECOMMEND_SWITCH, "0"))) {
            return true;
        } else {
            return false;
        }

    }
    public static boolean isOpenGameFlag() {
        if ("0".equals(SPUtils.getInstance().getString(ConfigKey.APP_GAME_SWITCH, "-1"))) {
            return true;
        } else {
            return false;
        }

    }

}
