/*
 * Response whose "data" object is parsed into a single TopicDetailMd holding one topic's contents.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.TopicDetailMd;

/**
 * 专题视频列表数据
 * 
 */
@SuppressWarnings("serial")
public class TopicDetailData extends BaseData
{
    @SerializedName("data")
    public TopicDetailMd topicDetailMd;
}
