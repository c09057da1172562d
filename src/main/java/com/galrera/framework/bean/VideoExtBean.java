package com.galrera.framework.bean;

/**
 * One extension entry of a video (element of VideoInfoBean.getExtDataList).
 */
public class VideoExtBean extends BaseBean {
    private String extId;
    private String title;
    private String link;

    public String getExtId() {
        return extId;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
