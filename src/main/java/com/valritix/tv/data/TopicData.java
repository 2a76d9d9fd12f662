/*
 * Response whose "data" array becomes topicList, one TopicItemMd per topic, through the
 * SerializedName mapping.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.TopicItemMd;

import java.util.ArrayList;

/**
 * 专题数据
 * 
 */
@SuppressWarnings("serial")
public class TopicData extends BaseData
{
    @SerializedName("data")
    public ArrayList<TopicItemMd> topicList;
}
