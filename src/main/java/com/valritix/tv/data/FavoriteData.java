package com.valritix.tv.data;

import com.b.b.a.c_2;
import com.valritix.tv.data.model.FavoriteMd;

import java.util.List;

/**
 * 收藏数据
 * 
 */
@SuppressWarnings("serial")
public class FavoriteData extends BaseData
{
    @c_2(a = "data")
    public List<FavoriteMd> favorites;
}
