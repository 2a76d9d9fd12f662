/*
 * Response whose "data" array becomes histories, one HistoryMd per entry, through the
 * SerializedName mapping.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.HistoryMd;

import java.util.List;

/**
 * 历史记录数据
 * 
 */
@SuppressWarnings("serial")
public class HistoryData extends BaseData
{
    @SerializedName("data")
    public List<HistoryMd> histories;
}
