/*
 * Holds one topic row parsed from JSON, mostly from keys prefixed "col_", together with its list
 * of detail items. Alongside the int viewType field, the class declares three VIEW_TYPE constants
 * with the values 0, 1 and 2. Every other member passes values through getters and setters
 * unchanged.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopicItemMd {
    private String citiesBlack;

    @SerializedName("col_coverpic")
    private String coverPic;

    /**
     * This field is public as well as exposed through accessors, so it can be replaced without
     * calling the setter. An absent "detail_list" key leaves null.
     */
    @SerializedName("detail_list")
    public ArrayList<TopicDetailItemMd> detailItems;

    private int id;

    @SerializedName("col_name")
    private String name;

    /**
     * pic is read from "col_detailpic", not "col_pic", while coverPic comes from "col_coverpic".
     * Keep the two apart when mapping new keys.
     */
    @SerializedName("col_detailpic")
    private String pic;

    private String rating;

    @SerializedName("shortdesc")
    private String shortDesc;

    @SerializedName("col_subname")
    private String subName;

    /**
     * themeId and id are ints and stay 0 when their keys are missing, whereas rating is kept as a
     * String.
     */
    @SerializedName("col_theme_id")
    private int themeId;

    /**
     * This field has no annotation, so Gson reads it from a "viewType" key. When that key is
     * absent it stays 0, which equals VIEW_TYPE_TOPIC. The setter accepts any int, including
     * values outside 0 to 2.
     */
    private int viewType;

    /**
     * Gson skips static fields by default, so these constants are neither read from nor written to
     * JSON.
     */
    public static final int VIEW_TYPE_TOPIC = 0;
    public static final int VIEW_TYPE_TITLE = 1;
    public static final int VIEW_TYPE_DIVIDER = 2;

    public String getCitiesBlack() {
        return citiesBlack;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public ArrayList<TopicDetailItemMd> getDetailItems() {
        return detailItems;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getRating() {
        return rating;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getSubName() {
        return subName;
    }

    public int getThemeId() {
        return themeId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setCitiesBlack(String citiesBlack) {
        this.citiesBlack = citiesBlack;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setDetailItems(ArrayList<TopicDetailItemMd> detailItems) {
        this.detailItems = detailItems;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
