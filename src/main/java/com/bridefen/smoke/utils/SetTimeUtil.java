/*
 * Formats durations as zero-padded clock strings. Two methods take milliseconds and one takes
 * seconds, and each splits the total into hours, minutes and seconds by integer division and
 * remainder. Each returns an empty string if anything inside its try block throws.
 */
package com.bridefen.smoke.utils;

public class SetTimeUtil {

    //毫秒转换为分:秒
    public static String convertAMillis(long millis) {
        try {
            // Minutes are taken modulo 60, so hours drop out of this result: 3,725,000 ms is 3725
            // s, which gives second 5, minute 2, hour 1, and the method returns "02:05".
            long second = (millis / 1000) % 60;
            long minute = (millis / 1000) / 60 % 60;
            long hour = (millis / 1000) / 60 / 60;
            String s_hour, s_minute, s_second;
            // Only a leading "0" is added below 10, so every field shows at least two digits.
            if (hour < 10) {
                s_hour = "0" + String.valueOf(hour);
            } else {
                s_hour = String.valueOf(hour);
            }
            if (minute < 10) {
                s_minute = "0" + String.valueOf(minute);
            } else {
                s_minute = String.valueOf(minute);
            }
            if (second < 10) {
                s_second = "0" + String.valueOf(second);
            } else {
                s_second = String.valueOf(second);
            }
            return s_minute + ":" + s_second;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //毫秒转换为时:分:秒
    public static String convertMillis(long millis) {
        try {
            long second = (millis / 1000) % 60;
            long minute = (millis / 1000) / 60 % 60;
            // Hours are not wrapped, so 360,000,000 ms gives hour 100 and renders as "100:00:00".
            long hour = (millis / 1000) / 60 / 60;
            String s_hour, s_minute, s_second;
            if (hour < 10) {
                s_hour = "0" + String.valueOf(hour);
            } else {
                s_hour = String.valueOf(hour);
            }
            if (minute < 10) {
                s_minute = "0" + String.valueOf(minute);
            } else {
                s_minute = String.valueOf(minute);
            }
            if (second < 10) {
                s_second = "0" + String.valueOf(second);
            } else {
                s_second = String.valueOf(second);
            }
            return s_hour + ":" + s_minute + ":" + s_second;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //秒数转换为时:分:秒
    public static String getDuration(long totalSecond) {
        try {
            // For 3725 s: hour 3725/3600 = 1, minute (3725 % 3600)/60 = 125/60 = 2, second 3725 %
            // 60 = 5, giving "01:02:05". Here %02d does the padding that the other two methods do
            // by hand.
            long hour = totalSecond / 3600;
            long minute = (totalSecond % 3600) / 60;
            long second = totalSecond % 60;
            return String.format("%02d:%02d:%02d", hour, minute, second);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
