/*
 * Mutable holder for a paged result: a status code, a message, a raw data string, a total count
 * and a list of Row items, each carrying video, ad, sharing and author fields. Neither class has
 * logic beyond getters and setters, so each getter returns exactly what was last set. Unset fields
 * keep Java defaults: null for strings, the list and the boxed isShow, 0 for ints and false for
 * booleans. Row implements Serializable while the outer class does not, so a single Row can be
 * written with Java serialization but the whole response cannot.
 */
package com.bridefen.smoke.bean;

import java.io.Serializable;
import java.util.List;

public class VideoRightResponse {

    private int code;
    /**
     * Kept as a plain String and never parsed here; any structure inside it is left to the caller.
     */
    private String data;
    private String msg;
    /**
     * Set independently of rows, and nothing here keeps it equal to rows.size().
     */
    private int total;
    /**
     * Null until setRows is called, so callers iterating it must handle that case.
     */
    private List<Row> rows;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the same list reference that setRows stored, so changes made through it are seen by
     * this object and by every other holder of that list.
     */
    public List<Row> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRows(List<Row> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    /**
     * Static nested, so a Row can be created and serialized without an enclosing
     * VideoRightResponse. Serializable needs every non-transient field to be serializable, which
     * holds here because each field is a String, a Boolean or a primitive.
     */
    public static class Row implements Serializable {

        /**
         * The int flags adFlag, collectionFlag, freeFlag and shareFlag default to 0 when never
         * set, so a stored 0 cannot be told apart from a missing value.
         */
        private int adFlag;
        private String adId;
        private String adType;
        private String author;
        private String avatar;
        private String categoryId;
        private String categoryName;
        private int collectionFlag;
        private String coverImage;
        private String description;
        /**
         * Held as a String rather than a number, so no arithmetic or format is imposed here.
         */
        private String duration;
        private int freeFlag;
        private String id;
        /**
         * Boxed Boolean, unlike the primitive show flags below, so it can be null. Unboxing
         * getShow() into a boolean throws NullPointerException when it was never set.
         */
        private Boolean isShow;
        private String keywords;
        private String link;
        private int shareFlag;
        private int shareNum;
        /**
         * Primitive booleans that default to false; their getters use the is prefix, e.g.
         * isShowLook().
         */
        private boolean showLook;
        private boolean showPlay;
        private boolean showTime;
        private boolean showVip;
        /**
         * Stored only; this class does no ordering, so the order of rows comes from whoever fills
         * the list.
         */
        private int sort;
        private String sourceLink;
        private String tags;
        private String title;
        private int upVote;
        private String userId;
        private String userName;
        /**
         * An int, while id is a String; the two are separate fields and nothing here links them.
         */
        private int videoId;

        public int getAdFlag() {
            return adFlag;
        }

        public String getAdId() {
            return adId;
        }

        public String getAdType() {
            return adType;
        }

        public String getAuthor() {
            return author;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getCollectionFlag() {
            return collectionFlag;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getDescription() {
            return description;
        }

        public String getDuration() {
            return duration;
        }

        public int getFreeFlag() {
            return freeFlag;
        }

        public String getId() {
            return id;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getLink() {
            return link;
        }

        public int getShareFlag() {
            return shareFlag;
        }

        public int getShareNum() {
            return shareNum;
        }

        /**
         * The accessor pair is named getShow/setShow rather than after the field isShow, so tools
         * that map bean properties by accessor name see a property called show.
         */
        public Boolean getShow() {
            return isShow;
        }

        public int getSort() {
            return sort;
        }

        public String getSourceLink() {
            return sourceLink;
        }

        public String getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public int getUpVote() {
            return upVote;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getVideoId() {
            return videoId;
        }

        public boolean isShowLook() {
            return showLook;
        }

        public boolean isShowPlay() {
            return showPlay;
        }

        public boolean isShowTime() {
            return showTime;
        }

        public boolean isShowVip() {
            return showVip;
        }

        public void setAdFlag(int adFlag) {
            this.adFlag = adFlag;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCollectionFlag(int collectionFlag) {
            this.collectionFlag = collectionFlag;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setFreeFlag(int freeFlag) {
            this.freeFlag = freeFlag;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setShareFlag(int shareFlag) {
            this.shareFlag = shareFlag;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public void setShow(Boolean show) {
            isShow = show;
        }

        public void setShowLook(boolean showLook) {
            this.showLook = showLook;
        }

        public void setShowPlay(boolean showPlay) {
            this.showPlay = showPlay;
        }

        public void setShowTime(boolean showTime) {
            this.showTime = showTime;
        }

        public void setShowVip(boolean showVip) {
            this.showVip = showVip;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSourceLink(String sourceLink) {
            this.sourceLink = sourceLink;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpVote(int upVote) {
            this.upVote = upVote;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }
    }
}
