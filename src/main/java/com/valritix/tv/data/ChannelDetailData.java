/*
 * Wraps a paged channel listing. The nested "data" object carries the filter values (area, vt,
 * year, channel name, ordering, subcategory) and its own inner "data" array of items, and each
 * public getter reads straight through to that object.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.ChannelDetailItemMd;

import java.util.ArrayList;

/**
 * 频道列表数据
 * 
 */
@SuppressWarnings("serial")
public class ChannelDetailData extends BaseData
{
    /**
     * Every getter dereferences this without a null check, so the response must contain the data
     * object before any getter is called.
     */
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
        @SerializedName("channelname")
        private String channelName;
        @SerializedName("orderby")
        private String orderBy;
        @SerializedName("subcategory")
        private String subCategory;
        @SerializedName("data")
        private ArrayList<ChannelDetailItemMd> channelDetailItemList;
    }
}
