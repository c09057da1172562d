package com.galrera.framework.bean.req;

import com.galrera.framework.bean.common.ReqBaseBean;

/**
 * Config request: the keyword whose entries are wanted (e.g. "app.ad.switch").
 */
public class ReqConfig extends ReqBaseBean {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
