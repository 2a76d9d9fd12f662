/*
 * Response whose "data" array becomes favorites, one FavoriteMd per entry, through the
 * SerializedName mapping.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.FavoriteMd;

import java.util.List;

/**
 * 收藏数据
 * 
 */
@SuppressWarnings("serial")
public class FavoriteData extends BaseData
{
    @SerializedName("data")
    public List<FavoriteMd> favorites;
}
