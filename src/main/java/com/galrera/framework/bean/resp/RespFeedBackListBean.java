package com.galrera.framework.bean.resp;

import com.galrera.framework.bean.FeedBackBean;
import com.galrera.framework.bean.RespCommon;

import java.util.List;

/**
 * One page of this device's feedback; total counts all its rows, as a string.
 */
public class RespFeedBackListBean extends RespCommon {
    private List<FeedBackBean> rows;
    private String total;

    public List<FeedBackBean> getRows() {
        return rows;
    }

    public String getTotal() {
        return total;
    }
}
