/*
 * Response whose "data" object holds two channel lists: the "photos" array is mapped to
 * recChannels and the "hot_channels" array to hotChannels, both parsed as LiveHomeChannelMd.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.LiveHomeChannelMd;

import java.util.ArrayList;

/**
 * 直播页数据
 * 
 */
@SuppressWarnings("serial")
public class LiveHomeData extends BaseData
{
    public Data data;

    public class Data
    {
        @SerializedName("photos")
        public ArrayList<LiveHomeChannelMd> recChannels;

        @SerializedName("hot_channels")
        public ArrayList<LiveHomeChannelMd> hotChannels;
    }
}
