/*
 * Pairs a channel id with that channel's list of bill entries. Gson maps them from the bill and
 * channel_id keys, and ORMLite stores them as one LiveBill row per channel id.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

@DatabaseTable(tableName = "LiveBill")
public class LiveBillItemMd implements Serializable {

    /**
     * Stored as one serialized blob, so every element and its watermark map must be Serializable,
     * and the list cannot be queried as columns.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @SerializedName("bill")
    private ArrayList<LiveBillItemDetail> bills;

    @DatabaseField(id = true)
    @SerializedName("channel_id")
    private String channelId;

    public ArrayList<LiveBillItemDetail> getBills() {
        return bills;
    }


    public String getChannelId() {
        return channelId;
    }

    public void setBills(ArrayList<LiveBillItemDetail> bills) {
        this.bills = bills;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
