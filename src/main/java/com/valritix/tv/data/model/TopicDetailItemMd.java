/*
 * Gson-mapped data holder for one item in a topic detail list. The annotated fields take their
 * values from the JSON key named in their @SerializedName, and the getters and setters expose each
 * field unchanged. Identity for equals and hashCode comes only from dataId, and a dataId of 0
 * never matches another instance.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Instances are mutable and are normally filled reflectively by Gson, so every field starts at its
 * Java default (null, 0 or 0.0) when its key is absent from the JSON.
 */
public class TopicDetailItemMd {
    @SerializedName("col_corner_color")
    private String cornerColor;
    @SerializedName("col_corner_show")
    private int cornerShow;
    @SerializedName("col_corner_title")
    private String cornerTitle;
    @SerializedName("col_create_time")
    private long createTime;
    @SerializedName("col_data_id")
    private int dataId;
    @SerializedName("col_data_type")
    private int dataType;
    private int episodes;
    private int id;
    @SerializedName("isend")
    private int isEnd;
    @SerializedName("col_is_schedule")
    private int isSchedule;
    private String name;
    @SerializedName("nowepisodes")
    private int nowEpisodes;
    @SerializedName("poster")
    private String pic;
    @SerializedName("col_picsize")
    private String picSize;
    @SerializedName("col_plat_form")
    private String platform;
    @SerializedName("playurl")
    private String playLink;
    private double rating;
    @SerializedName("col_page_share_desc")
    private String shareDesc;
    @SerializedName("col_page_share_pic")
    private String sharePic;
    @SerializedName("col_page_share_title")
    private String shareTitle;
    @SerializedName("col_short_desc")
    private String shortDesc;
    @SerializedName("col_sort")
    private int sort;
    private int src;
    @SerializedName("col_state")
    private int state;
    @SerializedName("subname")
    private String subName;
    /**
     * The JSON key albumid fills themeId, so serialization with the same Gson setup writes this
     * value back out under albumid rather than under themeId.
     */
    @SerializedName("albumid")
    private String themeId;
    @SerializedName("col_token")
    private String token;
    @SerializedName("col_version")
    private String version;
    private int vt;


    /**
     * Equality ignores every field except dataId, so two items whose names, posters or links
     * differ still count as equal when they share a nonzero dataId.
     */
    @Override
    public boolean equals(Object o) {
        // The identity check comes first, so an instance always equals itself even when its dataId
        // is 0.
        if (this == o)
            return true;

        // The instanceof test is false for null, so comparing with null returns false instead of
        // throwing.
        if (!(o instanceof TopicDetailItemMd))
            return false;

        // A dataId of 0 on either side makes distinct instances unequal. For example, dataId 0
        // against 0 gives false, while 5 against 5 gives true, so items with dataId 0 are all kept
        // as separate entries in sets and in contains checks.
        if (((TopicDetailItemMd) o).dataId == 0 || dataId == 0)
            return false;

        return ((TopicDetailItemMd) o).dataId == dataId;
    }

    @Override
    public int hashCode() {
        // Returning dataId keeps hashCode consistent with equals, because equal items always share
        // a dataId. All items with dataId 0 share hash 0 and fall back to identity comparison.
        return dataId;
    }

    public String getCornerColor() {
        return cornerColor;
    }

    public int getCornerShow() {
        return cornerShow;
    }

    public String getCornerTitle() {
        return cornerTitle;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDataId() {
        return dataId;
    }

    public int getDataType() {
        return dataType;
    }

    public int getEpisodes() {
        return episodes;
    }

    public int getId() {
        return id;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public int getIsSchedule() {
        return isSchedule;
    }

    public String getName() {
        return name;
    }

    public int getNowEpisodes() {
        return nowEpisodes;
    }

    public String getPic() {
        return pic;
    }

    public String getPicSize() {
        return picSize;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlayLink() {
        return playLink;
    }

    public double getRating() {
        return rating;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public int getSort() {
        return sort;
    }

    public int getSrc() {
        return src;
    }

    public int getState() {
        return state;
    }

    public String getSubName() {
        return subName;
    }

    public String getThemeId() {
        return themeId;
    }

    public String getToken() {
        return token;
    }

    public String getVersion() {
        return version;
    }

    public int getVt() {
        return vt;
    }

    public void setCornerColor(String cornerColor) {
        this.cornerColor = cornerColor;
    }

    public void setCornerShow(int cornerShow) {
        this.cornerShow = cornerShow;
    }

    public void setCornerTitle(String cornerTitle) {
        this.cornerTitle = cornerTitle;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Changing dataId changes both hashCode and equality, so an item should not be modified this
     * way while it sits in a HashSet or is a HashMap key, or lookups will miss it.
     */
    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public void setIsSchedule(int isSchedule) {
        this.isSchedule = isSchedule;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowEpisodes(int nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicSize(String picSize) {
        this.picSize = picSize;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlayLink(String playLink) {
        this.playLink = playLink;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    /**
     * Setting themeId here sets the same value that Gson reads from and writes to the albumid key.
     */
    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVt(int vt) {
        this.vt = vt;
    }
}
