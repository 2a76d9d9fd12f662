/*
 * Response whose "data" array becomes liveItems, one LiveTopChannelMd per entry, through the
 * SerializedName mapping.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.LiveTopChannelMd;

import java.util.ArrayList;

/**
 * 直播页数据
 * 
 */
@SuppressWarnings("serial")
public class LiveData extends BaseData
{
    @SerializedName("data")
    public ArrayList<LiveTopChannelMd> liveItems;
}
