/*
 * Unwraps a nested response in which the outer "data" object holds an inner "data" array of
 * RelationItemMd, exposed through getRelationList.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.RelationItemMd;

import java.util.ArrayList;

/**
 * 相关数据
 * 
 */
@SuppressWarnings("serial")
public class RelationData extends BaseData
{
    private Data data;

    private static class Data
    {
        @SerializedName("data")
        private ArrayList<RelationItemMd> relationList;
    }

    /**
     * Throws NullPointerException if the response had no data object.
     */
    public ArrayList<RelationItemMd> getRelationList()
    {
        return data.relationList;
    }
}
