/*
 * Keeps a home screen module's name, icon, id, type and raw items array, which Gson fills through
 * the annotated keys. The typed item lists are not parsed up front. getChannelItems, getRecItems
 * and getTopicItems each ask getTypeClass for the element class that matches the module's type,
 * and getTypeData then converts every element of categoryContents into that class. A getter whose
 * kind differs from type returns null, and every call re-parses the array into new objects.
 */
package com.valritix.tv.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 用于保存首页模块信息
 */
public class HomeCategoryItemMd {
    /**
     * These values are compared against type without regard to case to pick the item class.
     */
    public static final String TYPE_CHANNEL = "channel";
    public static final String TYPE_DISCOVERY = "discover";
    public static final String TYPE_RECOMMEND = "recommend";

    /**
     * Kept as raw JSON because its element shape depends on type; getTypeData parses it on demand.
     */
    @SerializedName("items")
    private JsonArray categoryContents;
    @SerializedName("name")
    private String categoryName;
    private ArrayList<ChannelItemMd> channelItems;
    private String id;
    private int imageResId;
    @SerializedName("icon")
    private String imageUrl;
    private ArrayList<RecItemMd> recItems;
    private ArrayList<TopicItemMd> topicItems;
    private String type;

    /**
     * Returns a class only when type matches the requested kind, ignoring case. For example, type
     * "Recommend" yields RecItemMd.class for TYPE_RECOMMEND but null for TYPE_CHANNEL. A null or
     * unrecognised type also yields null.
     */
    private Class getTypeClass(String typeStr) {
        if (type != null && type.equalsIgnoreCase(typeStr)) {
            if (type.equalsIgnoreCase(TYPE_RECOMMEND)) {
                return RecItemMd.class;
            } else if (type.equalsIgnoreCase(TYPE_CHANNEL)) {
                return ChannelItemMd.class;
            } else if (type.equalsIgnoreCase(TYPE_DISCOVERY)) {
                return TopicItemMd.class;
            }
        }
        return null;
    }

    /**
     * A null class short-circuits to a null list. Otherwise categoryContents must be non-null or
     * iterating it throws, and an empty array gives an empty list. Elements are cast unchecked, so
     * the caller's T must agree with typeClass.
     */
    private <T> ArrayList<T> getTypeData(Class typeClass) {
        ArrayList<T> items = null;
        if (typeClass != null) {
            items = new ArrayList<T>();
            Gson gson = new Gson();
            Iterator<JsonElement> iterator = categoryContents.iterator();
            while(iterator.hasNext()) {
                items.add((T) gson.fromJson(iterator.next(), typeClass));
            }
        }
        return items;
    }

    public JsonArray getCategoryContents() {
        return categoryContents;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * The list is rebuilt from categoryContents on every call, so edits to the returned items are
     * not kept between calls.
     */
    public ArrayList<ChannelItemMd> getChannelItems() {
        return getTypeData(getTypeClass(TYPE_CHANNEL));
    }

    public String getId() {
        return id;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<RecItemMd> getRecItems() {
        return  getTypeData(getTypeClass(TYPE_RECOMMEND));
    }

    public ArrayList<TopicItemMd> getTopicItems() {
        return  getTypeData(getTypeClass(TYPE_DISCOVERY));
    }

    public String getType() {
        return type;
    }

    public void setCategoryContents(JsonArray categoryContents) {
        this.categoryContents = categoryContents;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChannelItems(ArrayList<ChannelItemMd> channelItems) {
        this.channelItems = channelItems;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRecItems(ArrayList<RecItemMd> recItems) {
        this.recItems = recItems;
    }

    public void setTopicItems(ArrayList<TopicItemMd> topicItems) {
        this.topicItems = topicItems;
    }

    public void setType(String type) {
        this.type = type;
    }
}
