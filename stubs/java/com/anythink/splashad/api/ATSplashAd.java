// Stand-in for the TopOn ad SDK (com.anythink), which is not served here:
// a splash ad that never has an ad: loadAd reports onNoAdError.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;

public class ATSplashAd {

    /** Download events; never called here. */
    public interface AdDownloadListener {
    }

    /** Ad source events; never called here. */
    public interface AdSourceStatusListener {
    }

    private ATSplashExListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this.listener = listener;
    }

    /** Reports onNoAdError on the main thread, to the listener set at that moment (if any). */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ATSplashExListener l = listener;
            if (l != null) {
                l.onNoAdError(new AdError("-1", "no ad: ad network not available here"));
            }
        });
    }

    /** Nothing to show: there is never a loaded ad. */
    public void show(Activity activity, ViewGroup container) {
    }

    public void setAdListener(ATSplashExListener listener) {
        this.listener = listener;
    }

    public void setAdDownloadListener(AdDownloadListener listener) {
    }

    public void setAdSourceStatusListener(AdSourceStatusListener listener) {
    }
}
