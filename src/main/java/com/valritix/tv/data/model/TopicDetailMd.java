package com.valritix.tv.data.model;

import com.b.b.a.c_2;
import com.valritix.tv.data.PagingData;

import java.util.ArrayList;

public class TopicDetailMd extends PagingData {
    @c_2(a = "coverpic")
    public String coverPic;

    public String name;
    public String pic;

    @c_2(a = "subname")
    public String subName;

    @c_2(a = "data")
    public ArrayList<TopicDetailItemMd> topicDetailItemMds;

    @c_2(a = "videotype")
    public String videoType;

}
