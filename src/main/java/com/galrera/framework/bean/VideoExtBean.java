package com.galrera.framework.bean;

/**
 * One extension entry of a video (element of VideoInfoBean.getExtDataList).
 */
public class VideoExtBean extends BaseBean {
}
