package com.valritix.tv.data;

import com.b.b.a.c_2;
import com.valritix.tv.data.model.DetailVideoInfoMd;

/**
 * 视频详情数据
 * 
 */
@SuppressWarnings("serial")
public class VideoDetailData extends BaseData
{
    @c_2(a = "data")
    public DetailVideoInfoMd detailVideoInfo;
}
