package com.valritix.tv.data;

import com.b.b.a.c_2;
import com.valritix.tv.data.model.TopicDetailMd;

/**
 * 专题视频列表数据
 * 
 */
@SuppressWarnings("serial")
public class TopicDetailData extends BaseData
{
    @c_2(a = "data")
    public TopicDetailMd topicDetailMd;
}
