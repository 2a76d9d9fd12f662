package com.valritix.tv.data;

import com.b.b.a.c_2;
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
        @c_2(a = "livedatas")
        public List<String> liveDataList;
        
        @c_2(a = "recdatas")
        public List<RecCategoryMd> recCategoryList;
        
        @c_2(a = "focusdata")
        public List<RecCategoryMd> focusDataList;
    }
}
