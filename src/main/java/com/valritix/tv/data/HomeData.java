/*
 * Response whose "data" array becomes categoryItems, one HomeCategoryItemMd per home category,
 * through the SerializedName mapping.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.HomeCategoryItemMd;

import java.util.ArrayList;

/**
 * 首页数据
 * 
 */
@SuppressWarnings("serial")
public class HomeData extends BaseData
{
    @SerializedName("data")
    public ArrayList<HomeCategoryItemMd> categoryItems;
}
