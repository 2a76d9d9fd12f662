/*
 * Holds one live channel entry that Gson fills from JSON and ORMLite stores as a row of the
 * LiveFavorite table. Only channelId, channelName and icon are persisted. The remaining fields
 * live only in memory or in Java serialization. Identity rests entirely on channelId, so equals
 * and hashCode agree, and hash-based collections treat entries with the same id as one channel.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

@DatabaseTable(tableName = "LiveFavorite")
public class LiveSecondChannelMd implements Serializable {
    /**
     * billName, secondChannelIndex, streams, topChannelIndex and url have no DatabaseField
     * annotation, so a row read back from the table leaves them at their defaults, while Gson
     * still fills them from JSON keys matching their names.
     */
    private String billName;
    /**
     * Primary key of the table and the only field compared by equals and hashed by hashCode.
     */
    @DatabaseField(id = true)
    @SerializedName("channel_id")
    private int channelId;
    @DatabaseField
    @SerializedName(value = "channel_name", alternate = "title")
    private String channelName;
    @DatabaseField
    private String icon;
    private int secondChannelIndex;
    private ArrayList<LiveStreamItemMd> streams;
    private int topChannelIndex;
    private String url;

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        // Other fields are ignored, so two objects with channelId 5 but different names or streams
        // compare equal.
        if (this != obj) {
            if (!(obj instanceof LiveSecondChannelMd)) {
                result = false;
            } else if (((LiveSecondChannelMd) obj).channelId != channelId) {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Returning the id itself keeps the hash consistent with equals.
        return channelId;
    }

    public String getBillName() {
        return billName;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getIcon() {
        return icon;
    }

    public int getSecondChannelIndex() {
        return secondChannelIndex;
    }

    public ArrayList<LiveStreamItemMd> getStreams() {
        return streams;
    }

    public int getTopChannelIndex() {
        return topChannelIndex;
    }

    public String getUrl() {
        return url;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSecondChannelIndex(int secondChannelIndex) {
        this.secondChannelIndex = secondChannelIndex;
    }

    public void setStreams(ArrayList<LiveStreamItemMd> streams) {
        this.streams = streams;
    }

    public void setTopChannelIndex(int topChannelIndex) {
        this.topChannelIndex = topChannelIndex;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
