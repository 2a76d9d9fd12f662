/*
 * Holds one entry of a channel's bill as a plain bean, with a nested map of WaterMarkDetail values
 * keyed by string. Entries live inside the list that LiveBillItemMd stores as one serialized
 * database column, so both this class and its nested class implement Serializable. Getters and
 * setters only read and write fields. Nothing is validated or converted, so time and duration text
 * stays in whatever form it arrived.
 */
package com.valritix.tv.data.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Java serialization writes every non-transient field here. No serialVersionUID is declared, so
 * the JVM derives one from the class shape, and adding, removing or retyping a field can stop
 * earlier stored bills from being read back.
 */
public class LiveBillItemDetail implements Serializable {

    /**
     * Of the length-like fields, only adDuration is numeric. duration, endTime and playTime are
     * strings, so any arithmetic on them needs the caller to parse them first.
     */
    private int adDuration;
    private String aid;
    private String airType;
    private String belongArea;
    private String branchType;
    private int channelId;
    private String duration;
    private String endTime;
    private int id;
    /**
     * Kept as an int, not a boolean, and nothing here gives its values a meaning; it reads 0 until
     * set.
     */
    private int isDisplay;
    private int liveChannelId;
    private String pid;
    private String playTime;
    private int programType;
    private String title;
    /**
     * Null until set. As with any HashMap, a key supplied twice keeps only one entry.
     */
    private HashMap<String, WaterMarkDetail> waterMark;

    public int getAdDuration() {
        return adDuration;
    }

    public String getAid() {
        return aid;
    }

    public String getAirType() {
        return airType;
    }

    public String getBelongArea() {
        return belongArea;
    }

    public String getBranchType() {
        return branchType;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public int getIsDisplay() {
        return isDisplay;
    }

    public int getLiveChannelId() {
        return liveChannelId;
    }

    public String getPid() {
        return pid;
    }

    public String getPlayTime() {
        return playTime;
    }

    public int getProgramType() {
        return programType;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made through it alter this object.
     */
    public HashMap<String, WaterMarkDetail> getWaterMark() {
        return waterMark;
    }

    public void setAdDuration(int adDuration) {
        this.adDuration = adDuration;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAirType(String airType) {
        this.airType = airType;
    }

    public void setBelongArea(String belongArea) {
        this.belongArea = belongArea;
    }

    public void setBranchType(String branchType) {
        this.branchType = branchType;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    public void setLiveChannelId(int liveChannelId) {
        this.liveChannelId = liveChannelId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setProgramType(int programType) {
        this.programType = programType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWaterMark(HashMap<String, WaterMarkDetail> waterMark) {
        this.waterMark = waterMark;
    }

    /**
     * Declared static, so each instance carries no hidden reference to an enclosing bill entry and
     * serializes on its own; all four values, percentage included, are strings with no parsing
     * here.
     */
    public static class WaterMarkDetail implements Serializable {
        private String displayDuration;
        private String hiddenDuration;
        private String percentage;
        private String tv;

        public String getDisplayDuration() {
            return displayDuration;
        }

        public String getHiddenDuration() {
            return hiddenDuration;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getTv() {
            return tv;
        }

        public void setDisplayDuration(String displayDuration) {
            this.displayDuration = displayDuration;
        }

        public void setHiddenDuration(String hiddenDuration) {
            this.hiddenDuration = hiddenDuration;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public void setTv(String tv) {
            this.tv = tv;
        }
    }
}
