/*
 * Wraps a list of filter groups read from the JSON "data" key, where each group has a sort value,
 * a filter code, a display name and its selectable items. The getter puts a fixed group with code
 * "operate" at the front of the stored list itself, rather than a copy. Later calls see that group
 * first and add nothing more.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilterData extends BaseData
{
    @SerializedName("data")
    private ArrayList<Filter> filterList;

    public ArrayList<Filter> getFilterList()
    {
        // A null list is returned unchanged. An empty list, or one whose first group has another
        // code, gets the group. Only index 0 is checked, so an "operate" group found further down
        // does not stop the insert.
        if (filterList != null && (filterList.isEmpty() || !"operate".equals(filterList.get(0).filterCode)))
        {
            // 添加排序规则
            Filter sortFilter = new Filter();
            sortFilter.sort = "0";
            sortFilter.name = "运营";
            sortFilter.filterCode = "operate";

            FilterItem hotItem = new FilterItem();
            hotItem.id = "3";
            hotItem.name = "最热";

            FilterItem newestItem = new FilterItem();
            newestItem.id = "1";
            newestItem.name = "最新";

            FilterItem goodItem = new FilterItem();
            goodItem.id = "8";
            goodItem.name = "好评";

            ArrayList<FilterItem> sortSpecList = new ArrayList<FilterItem>();
            sortSpecList.add(hotItem);
            sortSpecList.add(newestItem);
            sortSpecList.add(goodItem);
            sortFilter.filterItems = sortSpecList;

            filterList.add(0, sortFilter);
        }
        return filterList;
    }

    public void setFilterList(ArrayList<Filter> filterList)
    {
        this.filterList = filterList;
    }

    public class Filter
    {

        public String sort;
        @SerializedName("filter")
        public String filterCode;
        public String name;
        @SerializedName("filterData")
        public ArrayList<FilterItem> filterItems;
    }

    public class FilterItem
    {
        public String id;
        public String name;
    }
}
