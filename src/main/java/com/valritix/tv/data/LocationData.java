/*
 * Carries the "cityinfo" string as cityInfo, with a getter and setter. The empty public
 * constructor lets an instance be built by hand as well as by parsing.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;

/**
 * 行政位置数据
 * 
 */
@SuppressWarnings("serial")
public class LocationData extends BaseData
{
    @SerializedName("cityinfo")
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
