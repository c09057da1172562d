/*
 * Reads and writes four integer settings in the default SPUtils preference store, pairing each
 * getter with the setter that uses the same key. Unset values fall back to 0, 0, 304*1000 and 1
 * respectively.
 */
package com.bridefen.smoke.utils;

import com.blankj.utilcode.util.SPUtils;

public class BreathingUtils {
    public static int getRandom() {
        return SPUtils.getInstance().getInt("random",0);
    }
    public static void setRandom(int s) {
        SPUtils.getInstance().put("random",s);
    }
    public static int getPosition() {
        return SPUtils.getInstance().getInt("position",0);
    }
    public static void setPosition(int s) {
        SPUtils.getInstance().put("position",s);
    }

    /**
     * Gives 304*1000 = 304000 when breathTime was never saved.
     */
    public static int getBreathTime() {
        return SPUtils.getInstance().getInt("breathTime",304*1000);
    }

    public static void setBreathTime(int time){
        SPUtils.getInstance().put("breathTime",time);
    }

    public static int getBreathTimeType() {
        return SPUtils.getInstance().getInt("breathTimeType",1);
    }

    public static void setBreathTimeType(int time){
        SPUtils.getInstance().put("breathTimeType",time);
    }
}
