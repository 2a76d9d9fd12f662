package com.valritix.tv.data;

import com.b.b.a.c_2;
import com.valritix.tv.data.model.LiveTopChannelMd;

import java.util.ArrayList;

/**
 * 直播页数据
 * 
 */
@SuppressWarnings("serial")
public class LiveData extends BaseData
{
    @c_2(a = "data")
    public ArrayList<LiveTopChannelMd> liveItems;
}
