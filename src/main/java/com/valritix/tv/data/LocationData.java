package com.valritix.tv.data;

import com.b.b.a.c_2;

/**
 * 行政位置数据
 * 
 */
@SuppressWarnings("serial")
public class LocationData extends BaseData
{
    @c_2(a = "cityinfo")
    private String cityInfo;
    
    public LocationData()
    {
        
    }

    public String getCityInfo()
    {
        return cityInfo;
    }

    public void setCityInfo(String cityInfo)
    {
        this.cityInfo = cityInfo;
    }

}
