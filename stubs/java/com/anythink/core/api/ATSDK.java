// Stand-in for the TopOn ad SDK (com.anythink), which is not served here:
// a plain ad stand-in with no ad network behind it.
package com.anythink.core.api;

import android.content.Context;
import android.os.Build;

public class ATSDK {

    /** Receives a short description of this device. */
    public interface DeviceInfoCallback {
        void deviceInfo(String deviceInfo);
    }

    /** Accepted and ignored: no ad network here. */
    public static void init(Context context, String appId, String appKey) {
    }

    /** Hands the callback a short device description at once. */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        if (callback != null) {
            callback.deviceInfo(Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
        }
    }
}
