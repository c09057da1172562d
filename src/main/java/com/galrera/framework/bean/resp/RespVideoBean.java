package com.galrera.framework.bean.resp;

import com.galrera.framework.bean.RespCommon;
import com.galrera.framework.bean.VideoInfoBean;

import java.util.List;

/**
 * One page of videos; total counts all videos of the query, as a string.
 */
public class RespVideoBean extends RespCommon {
    private List<VideoInfoBean> rows;
    private String total;

    public List<VideoInfoBean> getRows() {
        return rows;
    }

    public String getTotal() {
        return total;
    }
}
