// Stand-in for the TopOn ad SDK (com.anythink), which is not served here:
// the error a load reports.
package com.anythink.core.api;

public class AdError {

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
