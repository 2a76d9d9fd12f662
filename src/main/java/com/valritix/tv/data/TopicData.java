package com.valritix.tv.data;

import com.b.b.a.c_2;
import com.valritix.tv.data.model.TopicItemMd;

import java.util.ArrayList;

/**
 * 专题数据
 * 
 */
@SuppressWarnings("serial")
public class TopicData extends BaseData
{
    @c_2(a = "data")
    public ArrayList<TopicItemMd> topicList;
}
