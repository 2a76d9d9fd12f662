/*
 * Recommendation response whose "data" object splits into three lists: "livedatas" as plain
 * strings, and "recdatas" and "focusdata", which are both parsed as RecCategoryMd lists.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.RecCategoryMd;

import java.util.List;

/**
 * 首页推荐数据
 * 
 */
@SuppressWarnings("serial")
public class RecData extends BaseData
{
    public Data data;
    
    public class Data
    {
        @SerializedName("livedatas")
        public List<String> liveDataList;
        
        @SerializedName("recdatas")
        public List<RecCategoryMd> recCategoryList;
        
        @SerializedName("focusdata")
        public List<RecCategoryMd> focusDataList;
    }
}
