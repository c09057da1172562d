/*
 * Saves and reads the background position and the vibration and texture toggles in SPUtils'
 * default store, each under a fixed key.
 */
package com.bridefen.smoke.utils;

import com.blankj.utilcode.util.SPUtils;

public class MusicBeanUtils {

    /**
     * 设置背景位置
     */
    public static void setBgPosition(int position){
        SPUtils.getInstance().put("bg_position",position);
    }
    public static int getPosition(){
        return SPUtils.getInstance().getInt("bg_position");
    }

    /**
     * 设置是否开启高级纹理
     */
    public static void setPremiumWooden(boolean isClose){
        // Stores the argument as given under premium_wooden; isClose is not inverted.
        SPUtils.getInstance().put("premium_wooden",isClose);
    }


    /**
     * 设置呼吸震动
     */
    public static void setBreathShock(boolean isBreathShock){
        SPUtils.getInstance().put("breath_shock",isBreathShock);
    }

    public static boolean getBreathShock(){
        // Breath vibration counts as on until a value has been saved.
        return SPUtils.getInstance().getBoolean("breath_shock",true);
    }

}
