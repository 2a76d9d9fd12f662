/*
 * Holds paging fields read by Gson from the JSON keys "pageindex", "pagesize" and "totalrecords".
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;

/**
 * 分页数据
 * 
 */
public class PagingData
{
    @SerializedName("pageindex")
    private int pageIndex;
    @SerializedName("pagesize")
    private int pageSize;
    @SerializedName("totalrecords")
    private int totalRecords;

    public int getPageIndex()
    {
        return pageIndex;
    }

    public int getPageSize()
    {
        return pageSize;
    }

    public int getTotalRecords()
    {
        return totalRecords;
    }

    public boolean hasNextPage()
    {
        // Treats pageIndex pages as already loaded. With pageSize 20 and totalRecords 45,
        // pageIndex 2 gives 40 < 45 and returns true; pageIndex 3 gives 60 and returns false.
        return pageIndex * pageSize < totalRecords;
    }
}
