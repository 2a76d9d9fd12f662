package com.valritix.tv.data;

import com.b.b.a.c_2;
import com.valritix.tv.data.model.ThirdStreamMd;

import java.util.ArrayList;

public class ThirdStreamData extends BaseData
{
    public Data data;
    
    public class Data
    {
        public String status;
        
        @c_2(a = "newversion")
        public ArrayList<ThirdStreamMd> thirdStreams;
    }
}
