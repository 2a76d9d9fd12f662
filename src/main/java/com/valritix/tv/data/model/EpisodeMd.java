/*
 * Holds one episode's metadata as a serializable bean that Gson fills from JSON, with annotations
 * mapping keys such as aorder_sort, filepath and releasedate onto camel-case fields. Identity
 * rests on porder alone: equals and hashCode both compare it without regard to case, so sets and
 * maps treat episodes sharing a porder as one entry. getIndex derives a number from the aorderSort
 * string by adding one, and falls back to a fixed value when that string cannot be parsed.
 */
package com.valritix.tv.data.model;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class EpisodeMd implements Serializable {
    private String aorder;
    @SerializedName("aorder_sort")
    private String aorderSort;
    private String cloudId;
    private String dataType;
    private String download;
    private boolean emptyFlag;
    @SerializedName("filepath")
    private HashMap<String, String> filePath;
    private String globalVid;
    @SerializedName("isdownload")
    private String isDownload;
    private String mid;
    private String name;
    private String pls;
    private String porder;
    @SerializedName("releasedate")
    private String releaseDate;
    @SerializedName("subname")
    private String subName;
    private String url;
    private String vid;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EpisodeMd)) {
            return false;
        }
        // Both porder values must be non-null, so two distinct episodes whose porder is null never
        // compare equal, while "E01" and "e01" do.
        return ((EpisodeMd)o).porder != null && porder != null && ((EpisodeMd)o).porder.equalsIgnoreCase(porder);
    }

    @Override
    public int hashCode() {
        // Lowercasing keeps the hash in step with the case-insensitive equals, so "E01" and "e01"
        // land in the same bucket. A null porder hashes to 0.
        return porder != null ? porder.toLowerCase().hashCode() : 0;
    }

    public String getAorder() {
        return aorder;
    }

    public String getAorderSort() {
        return aorderSort;
    }

    public String getCloudId() {
        return cloudId;
    }

    public String getDataType() {
        return dataType;
    }

    public String getGlobalVid() {
        return globalVid;
    }

    /**
     * Returns aorderSort plus one, so "0" gives 1 and "4" gives 5. A null, blank or non-numeric
     * value throws inside the try, is logged, and falls back to 1. "2147483647" parses, but adding
     * one wraps it to Integer.MIN_VALUE.
     */
    public int getIndex() {
        int index = 1;
        try {
            index = Integer.valueOf(aorderSort) + 1;
        } catch(Exception e) {
            LogUtils.e("Get episode index error:" + e);
        }

        return index;
    }

    public String getIsDownload() {
        return isDownload;
    }

    public String getMid() {
        return mid;
    }

    public String getName() {
        return name;
    }

    public String getPls() {
        return pls;
    }

    public String getPorder() {
        return porder;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getSubName() {
        return subName;
    }

    public String getUrl() {
        return url;
    }

    public String getVid() {
        return vid;
    }

    public boolean isEmptyFlag() {
        return emptyFlag;
    }

    public void setAorder(String aorder) {
        this.aorder = aorder;
    }

    public void setAorderSort(String aorderSort) {
        this.aorderSort = aorderSort;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setEmptyFlag(boolean emptyFlag) {
        this.emptyFlag = emptyFlag;
    }

    public void setGlobalVid(String globalVid) {
        this.globalVid = globalVid;
    }

    public void setIsDownload(String isDownload) {
        this.isDownload = isDownload;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPls(String pls) {
        this.pls = pls;
    }

    public void setPorder(String porder) {
        this.porder = porder;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
