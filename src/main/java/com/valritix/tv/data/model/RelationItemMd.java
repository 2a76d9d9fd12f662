/*
 * Carries one related video item that Gson builds from JSON; there is no persistence annotation
 * here. SerializedName maps the JSON keys that differ from field names: isend, nowepisodes,
 * play_platform, playurl and subname. All other fields are read from keys equal to their own
 * names. Equality and hashing depend only on aid, compared without regard to case, so items from
 * different responses that share an aid count as the same entry in sets and maps.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class RelationItemMd {

    private String aid;

    private String category;

    private String episodes;

    /**
     * Episode state fields stay raw strings as received, so callers must parse them before doing
     * arithmetic or boolean tests.
     */
    @SerializedName("isend")
    private String isEnd;

    private String name;

    @SerializedName("nowepisodes")
    private String nowEpisodes;

    /**
     * The getter returns this same map rather than a copy, so changes made through it alter this
     * item.
     */
    @SerializedName("play_platform")
    private HashMap<String, String> playPlatform;

    @SerializedName("playurl")
    private String playUrl;

    private String poster;

    private String rating;

    private String source;

    private String src;

    @SerializedName("subname")
    private String subName;

    private String vid;

    private String vt;

    @Override
    public boolean equals(Object o) {
        // Returns true for the same reference. Otherwise both aids must be non-null and match
        // ignoring case, so "ABC" equals "abc". Two distinct items whose aid is null are never
        // equal, and such items are not merged in sets.
        if (this==o){
            return true;
        }else if (!(o instanceof RelationItemMd))
        {
            return false;
        }else {
            return (((RelationItemMd)o).aid!=null && aid!=null && ((RelationItemMd)o).aid.equalsIgnoreCase(aid));
        }
    }

    @Override
    public int hashCode() {
        // Lowercasing before hashing gives "ABC" and "abc" the same hash, matching the
        // case-insensitive equals. A null aid hashes to 0.
        return aid != null ? aid.toLowerCase().hashCode() : 0;
    }

    public String getAid() {
        return aid;
    }

    public String getCategory() {
        return category;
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

    public HashMap<String, String> getPlayPlatform() {
        return playPlatform;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPoster() {
        return poster;
    }

    public String getRating() {
        return rating;
    }

    public String getSource() {
        return source;
    }

    public String getSrc() {
        return src;
    }

    public String getSubName() {
        return subName;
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

    public void setCategory(String category) {
        this.category = category;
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

    public void setPlayPlatform(HashMap<String, String> playPlatform) {
        this.playPlatform = playPlatform;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }
}
