package com.valritix.tv.data;

import com.b.b.a.c_2;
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
        @c_2(a = "photos")
        public ArrayList<LiveHomeChannelMd> recChannels;

        @c_2(a = "hot_channels")
        public ArrayList<LiveHomeChannelMd> hotChannels;
    }
}
