/*
 * Public fields filled by Gson: the JSON key channelname fills name, and vt is numeric.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;

public class SearchChannelMd {
    @SerializedName("channelname")
    public String name;
    public String records;
    public int vt;

}
