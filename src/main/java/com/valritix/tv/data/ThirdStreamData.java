/*
 * Response whose "data" object holds a status string and the "newversion" array, parsed into
 * ThirdStreamMd entries.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.ThirdStreamMd;

import java.util.ArrayList;

public class ThirdStreamData extends BaseData
{
    public Data data;
    
    public class Data
    {
        public String status;
        
        @SerializedName("newversion")
        public ArrayList<ThirdStreamMd> thirdStreams;
    }
}
