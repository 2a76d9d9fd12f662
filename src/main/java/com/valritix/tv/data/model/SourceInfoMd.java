/*
 * Describes one source as Gson parses it: site identity, device flags, episode counters, ordering
 * values and a list of EpisodeMd read from the key "videoList". Apart from openWay and that list,
 * every field is a String. Numeric-looking values such as episodes or orderNum must therefore be
 * converted by whoever reads them. The getters and setters pass values straight through.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SourceInfoMd implements Serializable {
    private String aid;
    /**
     * This is a String, although SiteMd stores dataType as an int. Gson reads a JSON number into
     * this field as its text, so 2 becomes "2" and must be compared as a string.
     */
    private String dataType;
    private String download;

    /**
     * This list is filled from the key "videoList". An absent key leaves null rather than an empty
     * list, so check for null before iterating. Java serialization of this object also serializes
     * each EpisodeMd in the list, which succeeds only if that type is itself Serializable.
     */
    @SerializedName("videoList")
    private ArrayList<EpisodeMd> episodeList;

    private String episodeStatus;
    /**
     * episodes and nowEpisodes are independent Strings, and any conversion to numbers or
     * comparison between them is left to the caller.
     */
    private String episodes;
    private String isMobile;
    private String isPc;
    private String isTv;
    private String nowEpisodes;

    /**
     * openWay is the only int field in this class. When the "openway" key is absent it stays 0.
     */
    @SerializedName("openway")
    private int openWay;

    /**
     * orderList is read from the annotated key "orderlist", while orderNum is read under its own
     * camel-case field name. Check each key separately when the JSON changes.
     */
    @SerializedName("orderlist")
    private String orderList;

    private String orderNum;
    private String playStreams;
    private String player;
    private String site;

    @SerializedName("sitelogo")
    private String siteLogo;

    @SerializedName("sitename")
    private String siteName;

    private String src;

    /**
     * subSrc and topHot map to the lowercase keys "subsrc" and "tophot". src, player, playStreams
     * and vt use their field names as keys.
     */
    @SerializedName("subsrc")
    private String subSrc;

    @SerializedName("tophot")
    private String topHot;

    private String vt;

    public String getAid() {
        return this.aid;
    }

    public String getDataType() {
        return this.dataType;
    }

    public String getDownload() {
        return this.download;
    }

    /**
     * This returns the stored list itself rather than a copy, so changes made through it show in
     * this object. It returns null when the JSON had no "videoList" key.
     */
    public ArrayList<EpisodeMd> getEpisodeList() {
        return this.episodeList;
    }

    public String getEpisodeStatus() {
        return this.episodeStatus;
    }

    public String getEpisodes() {
        return this.episodes;
    }

    public String getIsMobile() {
        return this.isMobile;
    }

    public String getIsPc() {
        return this.isPc;
    }

    public String getIsTv() {
        return this.isTv;
    }

    public String getNowEpisodes() {
        return this.nowEpisodes;
    }

    public int getOpenWay() {
        return this.openWay;
    }

    public String getOrderList() {
        return this.orderList;
    }

    public String getOrderNum() {
        return this.orderNum;
    }

    public String getPlayStreams() {
        return this.playStreams;
    }

    public String getPlayer() {
        return this.player;
    }

    public String getSite() {
        return this.site;
    }

    public String getSiteLogo() {
        return this.siteLogo;
    }

    public String getSiteName() {
        return this.siteName;
    }

    public String getSrc() {
        return this.src;
    }

    public String getSubSrc() {
        return this.subSrc;
    }

    public String getTopHot() {
        return this.topHot;
    }

    public String getVt() {
        return this.vt;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setEpisodeList(ArrayList<EpisodeMd> episodeList) {
        this.episodeList = episodeList;
    }

    public void setEpisodeStatus(String episodeStatus) {
        this.episodeStatus = episodeStatus;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public void setIsMobile(String isMobile) {
        this.isMobile = isMobile;
    }

    public void setIsPc(String isPc) {
        this.isPc = isPc;
    }

    public void setIsTv(String isTv) {
        this.isTv = isTv;
    }

    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public void setOpenWay(int openWay) {
        this.openWay = openWay;
    }

    public void setOrderList(String orderList) {
        this.orderList = orderList;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPlayStreams(String playStreams) {
        this.playStreams = playStreams;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteLogo(String siteLogo) {
        this.siteLogo = siteLogo;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSubSrc(String subSrc) {
        this.subSrc = subSrc;
    }

    public void setTopHot(String topHot) {
        this.topHot = topHot;
    }

    public void setVt(String vt) {
        this.vt = vt;
    }
}
