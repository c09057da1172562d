// Stand-in for the framework's ad SDK bridge, which can't be had here: there is no ad network,
// so every request reports that no ad is available.
package com.galrera.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class AdCommonUtils {

    /**
     * Reports listener.error("no ad") on the main thread; nothing is shown in the container.
     */
    public static void sendAdRequest(ReqAdParamBean param, Activity activity, Context context,
                                     ViewGroup container, AdCallBackListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.error("no ad"));
    }
}
