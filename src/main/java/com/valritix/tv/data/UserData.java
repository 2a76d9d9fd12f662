package com.valritix.tv.data;

import com.b.b.a.c_2;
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
        @c_2(a = "Android")
        public List<UserMd> androidList;
    }
}
