// Stand-in for the Umeng social SDK (com.umeng.socialize), which is not served here:
// the sign-in settings, accepted and ignored (no sign-in service here).
package com.umeng.socialize;

public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
