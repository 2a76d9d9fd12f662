/*
 * Response whose "data" array becomes liveBills, one LiveBillItemMd per entry, through the
 * SerializedName mapping.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.LiveBillItemMd;

import java.util.ArrayList;

/**
 * 直播页数据
 * 
 */
@SuppressWarnings("serial")
public class LiveBillData extends BaseData
{
    @SerializedName("data")
    public ArrayList<LiveBillItemMd> liveBills;
}
