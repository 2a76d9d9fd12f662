/*
 * Search response built from a paged "data" object that holds the matched videos under "data" and
 * the per-channel counts under "channelcount".
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.DetailVideoInfoMd;
import com.valritix.tv.data.model.SearchChannelMd;

/**
 * 视频搜索结果数据
 * 
 */
@SuppressWarnings("serial")
public class SearchResultData extends BaseData
{
    /**
     * Every getter tolerates a missing data object: arrays come back null, counts come back 0 and
     * hasNextPage returns false, so callers can read an empty result without catching exceptions.
     */
    private Data data;

    public SearchChannelMd[] getChannels()
    {
        return data == null ? null : data.channels;
    }

    public int getPageIndex()
    {
        return data == null ? 0 : data.getPageIndex();
    }

    public int getPageSize()
    {
        return data == null ? 0 : data.getPageSize();
    }

    public int getTotalRecords()
    {
        return data == null ? 0 : data.getTotalRecords();
    }

    public DetailVideoInfoMd[] getVideos()
    {
        return data == null ? null : data.videos;
    }

    public boolean hasNextPage()
    {
        return data != null && data.hasNextPage();
    }

    private static class Data extends PagingData
    {
        @SerializedName("data")
        private DetailVideoInfoMd[] videos;
        @SerializedName("channelcount")
        private SearchChannelMd[] channels;
    }
}
