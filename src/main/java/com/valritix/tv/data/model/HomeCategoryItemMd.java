package com.valritix.tv.data.model;

import com.b.b.a.c_2;
import com.b.b.f;
import com.b.b.i;
import com.b.b.l;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 用于保存首页模块信息
 */
public class HomeCategoryItemMd {
    public static final String TYPE_CHANNEL = "channel";
    public static final String TYPE_DISCOVERY = "discover";
    public static final String TYPE_RECOMMEND = "recommend";

    @c_2(a = "items")
    private i categoryContents;
    @c_2(a = "name")
    private String categoryName;
    private ArrayList<ChannelItemMd> channelItems;
    private String id;
    private int imageResId;
    @c_2(a = "icon")
    private String imageUrl;
    private ArrayList<RecItemMd> recItems;
    private ArrayList<TopicItemMd> topicItems;
    private String type;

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

    private <T> ArrayList<T> getTypeData(Class typeClass) {
        ArrayList<T> arrayList = null;
        if (typeClass != null) {
            arrayList = new ArrayList<T>();
            f gson = new f();
            Iterator<l> iterator = categoryContents.iterator();
            while(iterator.hasNext()) {
                arrayList.add((T) gson.a(iterator.next(), typeClass));
            }
        }
        return arrayList;
    }

    public i getCategoryContents() {
        return categoryContents;
    }

    public String getCategoryName() {
        return categoryName;
    }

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

    public void setCategoryContents(i categoryContents) {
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
