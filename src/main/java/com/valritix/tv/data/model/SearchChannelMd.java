package com.valritix.tv.data.model;

import com.b.b.a.c_2;

public class SearchChannelMd {
    @c_2(a = "channelname")
    public String name;
    public String records;
    public int vt;

}
