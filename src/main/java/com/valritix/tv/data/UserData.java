/*
 * Response with a category string list and a results object whose "Android" array is parsed into
 * UserMd entries.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.UserMd;

import java.util.List;

/**
 * 用户数据
 * 
 */
@SuppressWarnings("serial")
public class UserData extends BaseData
{
    public Result results;
    public List<String> category;
    
    public class Result
    {
        @SerializedName("Android")
        public List<UserMd> androidList;
    }
}
