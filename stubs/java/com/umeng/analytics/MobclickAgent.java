// Stand-in for the Umeng analytics SDK (com.umeng.analytics), which is not served here:
// no analytics service here, so the setting is accepted and ignored.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
