/*
 * Describes one row of a channel list that Gson can read from JSON and that can be passed on
 * through Java serialization. The viewType field, meant to hold one of the three VIEW_TYPE
 * constants, marks the row as a channel, a title or a divider. Neither viewType nor depth has
 * @SerializedName, so each is filled from a key with its own name or set by code.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChannelItemMd implements Serializable {
    /**
     * Only these three values are defined for viewType. Nothing in this class checks that viewType
     * holds one of them.
     */
    public final static int VIEW_TYPE_CHANNEL = 0;
    public final static int VIEW_TYPE_TITLE = 1;
    public final static int VIEW_TYPE_DIVIDER = 2;

    private int depth;
    private String id;
    /**
     * Int fields such as this one stay 0 when the JSON lacks their key, so a missing key and an
     * explicit 0 look the same.
     */
    @SerializedName("is_avail")
    private int isAvail;
    @SerializedName("is_avail_horse")
    private int isAvailHorse;
    private String name;
    /**
     * Filled from the JSON key pic_m_horse, not from a key named pic.
     */
    @SerializedName("pic_m_horse")
    private String pic;
    @SerializedName("remark")
    private String reMark;
    @SerializedName("site_avail")
    private String siteAvail;
    private int sort;
    @SerializedName("sub_name")
    private String subName;
    private int viewType;
    /**
     * Read from the key video_type as an int, while the other models in this package keep their vt
     * as a String.
     */
    @SerializedName("video_type")
    private int vt;

    public int getDepth() {
        return depth;
    }

    public String getId() {
        return id;
    }

    public int getIsAvail() {
        return isAvail;
    }

    public int getIsAvailHorse() {
        return isAvailHorse;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getReMark() {
        return reMark;
    }

    public String getSiteAvail() {
        return siteAvail;
    }

    public int getSort() {
        return sort;
    }

    public String getSubName() {
        return subName;
    }

    public int getViewType() {
        return viewType;
    }

    public int getVt() {
        return vt;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAvail(int isAvail) {
        this.isAvail = isAvail;
    }

    public void setIsAvailHorse(int isAvailHorse) {
        this.isAvailHorse = isAvailHorse;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setReMark(String reMark) {
        this.reMark = reMark;
    }

    public void setSiteAvail(String siteAvail) {
        this.siteAvail = siteAvail;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setVt(int vt) {
        this.vt = vt;
    }
}
