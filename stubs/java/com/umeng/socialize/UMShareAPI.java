// Stand-in for the Umeng social SDK (com.umeng.socialize), which is not served here:
// there is no sign-in service here, so sign-in reports an error; app checks use the PackageManager.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Whether the platform's app (QQ: com.tencent.mobileqq, WeChat: com.tencent.mm) is installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg = platform == SHARE_MEDIA.QQ ? "com.tencent.mobileqq" : "com.tencent.mm";
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Reports onError at once: no sign-in service here. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onError(platform, 0, new Exception("sign-in with " + platform + " is not available here"));
        }
    }

    /** Reports onComplete at once with an empty map: there is no stored authorisation to drop. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            listener.onComplete(platform, 0, new HashMap<>());
        }
    }

    /** Accepted and ignored: no sign-in service here. */
    public void setShareConfig(UMShareConfig config) {
    }
}
