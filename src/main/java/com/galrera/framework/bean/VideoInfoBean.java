/*
 * Holds one video record as mostly string fields with plain getters and setters, and turns a
 * loosely typed extension payload into a typed list when it is read. extList keeps whatever value
 * was assigned to it, with no fixed type. getExtDataList converts that value into a List of
 * VideoExtBean and keeps the result in extDataList for later calls. A non-empty list placed with
 * setExtDataList takes priority over extList, so extList matters only while extDataList is null or
 * empty.
 */
package com.galrera.framework.bean;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 视频信息bean
 */

public class VideoInfoBean extends BaseBean{
    private String adFlag;
    private String adType;
    private String author;
    private String avatar;
    private String categoryId;
    private String collectionFlag;
    private String coverImage;
    private String description;
    private String duration;
    /**
     * Filled by getExtDataList from extList or set directly; once non-empty it is returned as is
     * and extList is no longer read.
     */
    private List<VideoExtBean> extDataList;//客户端本地声明的,
    private String extFlag;//0-没扩展(没什么用)  非0--有扩展数据, 1:可以根据videoId查看所有扩展内容集合
    /**
     * Untyped raw extension data; getExtDataList can only use it if its JSON form matches a list
     * of VideoExtBean objects.
     */
    private Object extList;
    private String favourite;
    private String freeFlag;
    private String hit;
    private String keywords;
    private String link;
    private String params1;
    private String params2;
    private String params3;
    private String params4;
    private String params5;
    private String priceCode;
    private String priceTags;
    private String replyNum;
    private String shareFlag;
    private String shareNum;
    private String sort;
    private String sourceLink;
    private String status;
    private String tags;
    private String title;
    private String upVote;
    private String useNum;
    private String userId;
    private String userName;
    private String videoId;

    public String getAdFlag() {
        return adFlag;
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

    public String getCollectionFlag() {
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

    /**
     * Returns the cached list when it has at least one item. Otherwise it tries to rebuild the
     * list from extList on every call, so an empty cached list is replaced whenever extList
     * converts. If extList is null or its text is empty, the current extDataList is returned
     * unchanged, which may be null or empty.
     */
    public List<VideoExtBean> getExtDataList() {
        if (extDataList!=null && extDataList.size()>0 ){
            return extDataList;
        }
       try {
           // String.valueOf calls toString on the non-null value, so this only skips values whose
           // text is empty; for example extList = "" gives "", isEmpty is true, and no conversion
           // is tried.
           if (extList!=null && !StringUtils.isEmpty(String.valueOf(extList))){
               // Writing the value out as JSON and parsing it back lets a generic structure, such
               // as a list of key-value maps, be rebound to VideoExtBean fields with matching
               // names.
               String strList = new Gson().toJson(extList);
               // The anonymous TypeToken subclass keeps the generic element type, which erasure
               // would otherwise drop, so Gson builds VideoExtBean items rather than maps.
               extDataList = new Gson().fromJson(strList, new TypeToken<List<VideoExtBean>>() {
               }.getType());
           }
       }catch (Exception e){
           // A conversion failure is only printed; extDataList keeps its previous value and the
           // method still returns normally.
           e.printStackTrace();
       }
        // Null when neither setExtDataList nor a convertible extList has supplied a list.
        return extDataList;
    }

    public String getExtFlag() {
        return extFlag;
    }

    public String getFavourite() {
        return favourite;
    }

    public String getFreeFlag() {
        return freeFlag;
    }

    public String getHit() {
        return hit;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getLink() {
        return link;
    }

    public String getParams1() {
        return params1;
    }

    public String getParams2() {
        return params2;
    }

    public String getParams3() {
        return params3;
    }

    public String getParams4() {
        return params4;
    }

    public String getParams5() {
        return params5;
    }

    public String getPriceCode() {
        return priceCode;
    }

    public String getPriceTags() {
        return priceTags;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public String getShareFlag() {
        return shareFlag;
    }

    public String getShareNum() {
        return shareNum;
    }

    public String getSort() {
        return sort;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public String getStatus() {
        return status;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getUpVote() {
        return upVote;
    }

    public String getUseNum() {
        return useNum;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setAdFlag(String adFlag) {
        this.adFlag = adFlag;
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

    public void setCollectionFlag(String collectionFlag) {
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

    /**
     * A non-empty list set here is what getExtDataList returns from then on, whatever extList
     * holds.
     */
    public void setExtDataList(List<VideoExtBean> extDataList) {
        this.extDataList = extDataList;
    }

    public void setExtFlag(String extFlag) {
        this.extFlag = extFlag;
    }

    /**
     * Does not clear extDataList, so a new value here is ignored by getExtDataList while a
     * non-empty cached list exists; passing null leaves the cached list as the only source.
     */
    public void setExtList(Object extList) {
        this.extList = extList;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public void setFreeFlag(String freeFlag) {
        this.freeFlag = freeFlag;
    }

    public void setHit(String hit) {
        this.hit = hit;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setParams1(String params1) {
        this.params1 = params1;
    }

    public void setParams2(String params2) {
        this.params2 = params2;
    }

    public void setParams3(String params3) {
        this.params3 = params3;
    }

    public void setParams4(String params4) {
        this.params4 = params4;
    }

    public void setParams5(String params5) {
        this.params5 = params5;
    }

    public void setPriceCode(String priceCode) {
        this.priceCode = priceCode;
    }

    public void setPriceTags(String priceTags) {
        this.priceTags = priceTags;
    }

    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }

    public void setShareFlag(String shareFlag) {
        this.shareFlag = shareFlag;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSourceLink(String sourceLink) {
        this.sourceLink = sourceLink;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpVote(String upVote) {
        this.upVote = upVote;
    }

    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
