/*
 * Holds one entry of a channel detail listing as Gson fills it from JSON. Every field is a String.
 * Annotated fields take their values from the lower-case JSON keys named in @SerializedName, and
 * the rest from keys equal to the field name. Identity rests on aid alone through equals, so two
 * entries with the same aid compare equal even when every other field differs.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;

public class ChannelDetailItemMd {
    /**
     * The only value equals looks at. Gson leaves it null when the JSON has no aid key.
     */
    private String aid;
    @SerializedName("areaname")
    private String areaName;
    private String episodes;
    @SerializedName("isend")
    private String isEnd;
    private String name;
    @SerializedName("nowepisodes")
    private String nowEpisodes;
    private String playsit;
    private String poster;
    private String rating;
    @SerializedName("releasedate")
    private String releaseDate;
    private String src;
    @SerializedName("starringname")
    private String starringName;
    @SerializedName("subcategoryname")
    private String subCategoryName;
    private String vt;

    /**
     * Compares aid ignoring case, so "Ab1" and "AB1" match. If either aid is null the result is
     * false, so an entry without an aid equals only itself, through the reference check at the
     * top. No other field takes part in the comparison.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChannelDetailItemMd)) {
            return false;
        }
        // Testing both aids for null first keeps equalsIgnoreCase from being called on a null
        // receiver or given a null argument when either entry came from JSON without an aid key.
        return ((ChannelDetailItemMd)o).aid != null && aid != null && ((ChannelDetailItemMd)o).aid.equalsIgnoreCase(aid);
    }

    public String getAid() {
        return aid;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getEpisodes() {
        return episodes;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public String getName() {
        return name;
    }

    public String getNowEpisodes() {
        return nowEpisodes;
    }

    public String getPlaysit() {
        return playsit;
    }

    public String getPoster() {
        return poster;
    }

    public String getRating() {
        return rating;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getSrc() {
        return src;
    }

    public String getStarringName() {
        return starringName;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getVt() {
        return vt;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public void setPlaysit(String playsit) {
        this.playsit = playsit;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setStarringName(String starringName) {
        this.starringName = starringName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }
}
