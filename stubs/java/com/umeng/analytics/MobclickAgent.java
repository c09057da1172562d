// Stand-in for the Umeng analytics SDK (com.umeng.analytics). It is served (com.umeng.umsdk:common),
// but its classes have no stack-map frames and fail JVM verification under Robolectric:
// no analytics service here, so the setting is accepted and ignored.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
