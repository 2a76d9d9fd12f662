/*
 * Maps a play record to the ORMLite PlayRecord table, one row per id, with most fields as string
 * columns and time as a long. Gson reads the episode value from the JSON key episodes, and the
 * other fields use their own names. requestType and seekHistory exist only in memory.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "PlayRecord")
public class PlayRecordMd {
    @DatabaseField
    private String aid;
    @DatabaseField
    private String categoryName;
    @DatabaseField
    @SerializedName("episodes")
    private String episode;
    @DatabaseField(id = true)
    private String id;
    /**
     * New instances start with the string "0". A row read from the database replaces it with the
     * stored value.
     */
    @DatabaseField
    private String isUpload = "0";
    @DatabaseField
    private String name;
    @DatabaseField
    private String porder;
    /**
     * Neither this field nor seekHistory has a DatabaseField annotation, so both are left out on
     * save. A record loaded back has requestType null and seekHistory 0.
     */
    private String requestType;
    private long seekHistory=0;
    @DatabaseField
    private String site;
    /**
     * Stored as a long with no unit conversion here, so the value written is the value read back.
     */
    @DatabaseField
    private long time;
    @DatabaseField
    private String url;
    @DatabaseField
    private String vid;
    @DatabaseField
    private String vt;

    public String getAid() {
        return aid;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getEpisode() {
        return episode;
    }

    public String getId() {
        return id;
    }

    public String getIsUpload() {
        return isUpload;
    }

    public String getName() {
        return name;
    }

    public String getPorder() {
        return porder;
    }

    public String getRequestType() {
        return this.requestType;
    }

    public long getSeekHistory() {
        return seekHistory;
    }
    public String getSite() {
        return site;
    }

    public long getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getVid() {
        return vid;
    }

    public String getVt() {
        return vt;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    /**
     * Writes the same episode field as setEpisode, so whichever of the two runs last wins.
     */
    public void setEpisodeName(String episode) {
        this.episode = episode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsUpload(String isUpload) {
        this.isUpload = isUpload;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPorder(String porder) {
        this.porder = porder;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setSeekHistory(long seekHistory) {
        this.seekHistory = seekHistory;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }
}
