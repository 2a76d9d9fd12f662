/*
 * Topic detail payload read by Gson into public fields with no accessors. Gson also fills the
 * fields declared in PagingData from the same JSON object. The item list comes from the key
 * "data", and an absent key leaves it null.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.PagingData;

import java.util.ArrayList;

public class TopicDetailMd extends PagingData {
    @SerializedName("coverpic")
    public String coverPic;

    public String name;
    public String pic;

    @SerializedName("subname")
    public String subName;

    @SerializedName("data")
    public ArrayList<TopicDetailItemMd> topicDetailItemMds;

    @SerializedName("videotype")
    public String videoType;

}
