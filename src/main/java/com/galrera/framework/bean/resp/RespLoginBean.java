package com.galrera.framework.bean.resp;

import com.galrera.framework.bean.RespCommon;

/**
 * Answer whose data is a single string: the token of a login, or the play URL of a bilibili link.
 */
public class RespLoginBean extends RespCommon {
    private String data;

    public String getData() {
        return data;
    }
}
