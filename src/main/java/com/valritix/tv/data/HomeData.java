package com.valritix.tv.data;

import com.b.b.a.c_2;
import com.valritix.tv.data.model.HomeCategoryItemMd;

import java.util.ArrayList;

/**
 * 首页数据
 * 
 */
@SuppressWarnings("serial")
public class HomeData extends BaseData
{
    @c_2(a = "data")
    public ArrayList<HomeCategoryItemMd> categoryItems;
}
