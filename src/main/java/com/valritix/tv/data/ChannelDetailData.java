package com.valritix.tv.data;

import com.b.b.a.c_2;
import com.valritix.tv.data.model.ChannelDetailItemMd;

import java.util.ArrayList;

/**
 * 频道列表数据
 * 
 */
@SuppressWarnings("serial")
public class ChannelDetailData extends BaseData
{
    private Data data;

    public String getArea()
    {
        return data.area;
    }

    public ArrayList<ChannelDetailItemMd> getChannelDetailItemList()
    {
        return data.channelDetailItemList;
    }

    public String getChannelName()
    {
        return data.channelName;
    }

    public String getOrderBy()
    {
        return data.orderBy;
    }

    public String getSubCategory()
    {
        return data.subCategory;
    }

    public String getVt()
    {
        return data.vt;
    }

    public String getYear()
    {
        return data.year;
    }

    private static class Data extends PagingData
    {
        private String area;
        private String vt;
        private String year;
        @c_2(a = "channelname")
        private String channelName;
        @c_2(a = "orderby")
        private String orderBy;
        @c_2(a = "subcategory")
        private String subCategory;
        @c_2(a = "data")
        private ArrayList<ChannelDetailItemMd> channelDetailItemList;
    }
}
