/*
 * Reads the channel name from the application's manifest meta-data, turning a non-string value
 * into text.
 */
package com.bridefen.smoke.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class UmUtils {
    // The UMENG_CHANNEL meta-data of the application, or null when missing.
    public static String getChannelName(Context context) {
        // Any lookup failure is printed and handled like a missing value, so callers get null
        // instead of an exception.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                // e.g. a numeric value 1001 is returned as "1001".
                return channel == null ? null : String.valueOf(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
