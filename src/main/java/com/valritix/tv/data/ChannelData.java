/*
 * Response whose JSON "data" array is read into channelList, one ChannelItemMd per channel,
 * through the SerializedName mapping.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.ChannelItemMd;

import java.util.ArrayList;

/**
 * 频道源数据
 * 
 */
@SuppressWarnings("serial")
public class ChannelData extends BaseData
{
    @SerializedName("data")
    public ArrayList<ChannelItemMd> channelList;
}
