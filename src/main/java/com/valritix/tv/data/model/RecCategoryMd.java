/*
 * Holds one recommendation category as parsed by Gson. Lowercase JSON keys such as areaid,
 * gridcolumn and recnum map to camel-case fields, display, sort and vt keep their own names, and
 * the data array becomes the list of RecItemMd entries. Every scalar is a String, so layout
 * numbers such as the grid column count need parsing by the caller.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecCategoryMd {

    @SerializedName("areaid")
    private String areaId;

    @SerializedName("categoryid")
    private String categoryId;

    private String display;

    @SerializedName("gridcolumn")
    private String gridColumn;

    @SerializedName("picsize")
    private String picSize;

    /**
     * Stays null when the JSON has no data key, so callers should check before iterating. The
     * getter hands back the list itself, not a copy.
     */
    @SerializedName("data")
    private List<RecItemMd> recItemList;

    @SerializedName("recname")
    private String recName;

    /**
     * Kept as text even though it reads like a count. For example, "6" must go through
     * Integer.parseInt, which throws on empty or non-numeric input.
     */
    @SerializedName("recnum")
    private String recNum;

    private String sort;

    private String vt;


    public String getAreaId() {
        return areaId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDisplay() {
        return display;
    }

    public String getGridColumn() {
        return gridColumn;
    }

    public String getPicSize() {
        return picSize;
    }

    public List<RecItemMd> getRecItemList() {
        return recItemList;
    }

    public String getRecName() {
        return recName;
    }

    public String getRecNum() {
        return recNum;
    }

    public String getSort() {
        return sort;
    }

    public String getVt() {
        return vt;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setGridColumn(String gridColumn) {
        this.gridColumn = gridColumn;
    }

    public void setPicSize(String picSize) {
        this.picSize = picSize;
    }

    public void setRecItemList(List<RecItemMd> recItemList) {
        this.recItemList = recItemList;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public void setRecNum(String recNum) {
        this.recNum = recNum;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }
}
