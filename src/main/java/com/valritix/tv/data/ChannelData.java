package com.valritix.tv.data;

import com.b.b.a.c_2;
import com.valritix.tv.data.model.ChannelItemMd;

import java.util.ArrayList;

/**
 * 频道源数据
 * 
 */
@SuppressWarnings("serial")
public class ChannelData extends BaseData
{
    @c_2(a = "data")
    public ArrayList<ChannelItemMd> channelList;
}
