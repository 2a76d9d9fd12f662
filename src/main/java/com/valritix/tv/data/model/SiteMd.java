/*
 * Holds one site record that Gson parses from JSON, with plain getters and setters that pass
 * values through without checks. Most fields take their JSON key from the field name. openWay,
 * siteLogo and siteName instead carry explicit lowercase keys. Every field is a String or an int,
 * so Java serialization of an instance needs nothing further.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SiteMd implements Serializable {
    private String aid;
    /**
     * This is an int, while SourceInfoMd stores dataType as a String. Gson accepts a JSON number
     * or a numeric string here, but a non-numeric string makes parsing fail. An absent key leaves
     * 0.
     */
    private int dataType;
    private String episodeStatus;
    /**
     * The isMobile, isPc, isPlay and isTv flags are kept as raw Strings, so callers must compare
     * the text themselves. A JSON boolean or number arrives as its text, for example true becomes
     * "true". A missing key leaves null.
     */
    private String isMobile;
    private String isPc;
    private String isPlay;
    private String isTv;

    /**
     * This field is read from "openway", and the annotation overrides Gson's naming policy.
     * Renaming this field therefore keeps the key, whereas renaming an unannotated field such as
     * site changes the key it reads.
     */
    @SerializedName("openway")
    private int openWay;

    private String site;

    /**
     * The "sitelogo" and "sitename" keys are the same ones SourceInfoMd maps, so both models read
     * those site attributes under identical names.
     */
    @SerializedName("sitelogo")
    private String siteLogo;

    @SerializedName("sitename")
    private String siteName;

    private String unIds;
    private String videoSingleVideoImages;
    private String vrsAid;

    public String getAid() {
        return this.aid;
    }

    public int getDataType() {
        return this.dataType;
    }

    public String getEpisodeStatus() {
        return this.episodeStatus;
    }

    public String getIsMobile() {
        return this.isMobile;
    }

    public String getIsPc() {
        return this.isPc;
    }

    public String getIsPlay() {
        return this.isPlay;
    }

    public String getIsTv() {
        return this.isTv;
    }

    public int getOpenWay() {
        return this.openWay;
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

    public String getUnIds() {
        return this.unIds;
    }

    public String getVideoSingleVideoImages() {
        return this.videoSingleVideoImages;
    }

    public String getVrsAid() {
        return this.vrsAid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setEpisodeStatus(String episodeStatus) {
        this.episodeStatus = episodeStatus;
    }

    public void setIsMobile(String isMobile) {
        this.isMobile = isMobile;
    }

    public void setIsPc(String isPc) {
        this.isPc = isPc;
    }

    public void setIsPlay(String isPlay) {
        this.isPlay = isPlay;
    }

    public void setIsTv(String isTv) {
        this.isTv = isTv;
    }

    public void setOpenWay(int openWay) {
        this.openWay = openWay;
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

    public void setUnIds(String unIds) {
        this.unIds = unIds;
    }

    public void setVideoSingleVideoImages(String videoSingleVideoImages) {
        this.videoSingleVideoImages = videoSingleVideoImages;
    }

    public void setVrsAid(String vrsAid) {
        this.vrsAid = vrsAid;
    }
}
