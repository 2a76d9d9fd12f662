/*
 * Represents one stored favorite as a row of the ORMLite table Favorite, with each annotated field
 * mapped to a column named after the field. The same object can also be read from JSON by Gson,
 * where isEnd and nowEpisodes take the keys isend and nowepisodes. ORMLite builds rows through a
 * no-argument constructor, and the implicit default constructor fills that role. Adding a
 * constructor with parameters therefore needs an explicit no-argument one as well.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Favorite")
public class FavoriteMd {
    /**
     * The primary key of the table, so two favorite rows never share an aid. It must be set before
     * the object is stored.
     */
    @DatabaseField(id = true)
    private String aid;
    @DatabaseField
    private String desc;
    @DatabaseField
    private String episodes;
    /**
     * A long column that stays 0 until setFavoriteTime is called, since nothing else in the class
     * assigns it.
     */
    @DatabaseField
    private long favoriteTime;
    @SerializedName("isend")
    @DatabaseField
    private String isEnd;
    @DatabaseField
    private String latestEpisodes;
    @DatabaseField
    private String name;
    @SerializedName("nowepisodes")
    @DatabaseField
    private String nowEpisodes;
    @DatabaseField
    private String poster;
    @DatabaseField
    private String rating;
    @DatabaseField
    private String src;
    @DatabaseField
    private int vt;

    public String getAid() {
        return aid;
    }

    public String getDesc() {
        return desc;
    }

    public String getEpisodes() {
        return episodes;
    }

    public long getFavoriteTime() {
        return favoriteTime;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public String getLatestEpisodes() {
        return latestEpisodes;
    }

    public String getName() {
        return name;
    }

    public String getNowEpisodes() {
        return nowEpisodes;
    }

    public String getPoster() {
        return poster;
    }

    public String getRating() {
        return rating;
    }

    public String getSrc() {
        return src;
    }

    public int getVt() {
        return vt;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public void setFavoriteTime(long favoriteTime) {
        this.favoriteTime = favoriteTime;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public void setLatestEpisodes(String latestEpisodes) {
        this.latestEpisodes = latestEpisodes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setVt(int vt) {
        this.vt = vt;
    }
}
