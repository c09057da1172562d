// Stand-in for the Umeng common SDK (com.umeng.commonsdk). It is served (com.umeng.umsdk:common),
// but its classes have no stack-map frames and fail JVM verification under Robolectric:
// no analytics service here, so init does nothing and there is no OAID.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    /** Receives the device OAID, or null when there is none. */
    public interface OnGetOaidListener {
        void onGetOaid(String oaid);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    /** Calls the listener at once with null: no OAID here. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            listener.onGetOaid(null);
        }
    }
}
