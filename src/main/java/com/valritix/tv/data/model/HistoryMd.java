/*
 * Represents one playback history entry stored as a row of the ORMLite table History. Gson can
 * also read it from JSON, where isEnd and nowEpisodes take the keys isend and nowepisodes. The row
 * is keyed by the String id rather than by aid, so several rows can carry the same aid. Only
 * fields with @DatabaseField become columns, and isLatest is held in memory only. ORMLite builds
 * rows through the implicit no-argument constructor, and Serializable lets entries be passed on
 * through Java serialization.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "History")
public class HistoryMd implements Serializable {
    /**
     * A plain column, not the key. Looking up history by aid can therefore return more than one
     * row.
     */
    @DatabaseField
    private String aid;
    @DatabaseField
    private int durationTime;
    @DatabaseField
    private String episodes;
    /**
     * The primary key. Two rows never share an id, but entries with equal aid and different id are
     * separate rows.
     */
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private int index;
    @SerializedName("isend")
    @DatabaseField
    private String isEnd;
    /*该记录是否为最后一次播放数据*/
    private boolean isLatest;
    @DatabaseField
    private String name;
    @SerializedName("nowepisodes")
    @DatabaseField
    private String nowEpisodes;
    /**
     * Kept as an int alongside durationTime. The class imposes no relation or range between the
     * two, so playTime may exceed durationTime or be 0 when never set.
     */
    @DatabaseField
    private int playTime;
    @DatabaseField
    private String poster;
    @DatabaseField
    private String source;
    @DatabaseField
    private String src;
    @DatabaseField
    private long updateTime;
    @DatabaseField
    private String vid;
    @DatabaseField
    private int vt;

    public String getAid() {
        return aid;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public String getEpisodes() {
        return episodes;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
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

    public int getPlayTime() {
        return playTime;
    }

    public String getPoster() {
        return poster;
    }

    public String getSource() {
        return source;
    }

    public String getSrc() {
        return src;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getVid() {
        return vid;
    }

    public int getVt() {
        return vt;
    }

    /**
     * Reflects only what setLatest set on this instance. Since the field is not a column, an entry
     * freshly loaded from the database reads false here.
     */
    public boolean isLatest() {
        return isLatest;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    /**
     * Changes only the in-memory flag. Nothing written to the History table is affected.
     */
    public void setLatest(boolean latest) {
        isLatest = latest;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVt(int vt) {
        this.vt = vt;
    }
}
