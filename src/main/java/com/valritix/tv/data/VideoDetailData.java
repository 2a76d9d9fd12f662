/*
 * Response whose "data" object is parsed into one DetailVideoInfoMd holding a video's details.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.DetailVideoInfoMd;

/**
 * 视频详情数据
 * 
 */
@SuppressWarnings("serial")
public class VideoDetailData extends BaseData
{
    @SerializedName("data")
    public DetailVideoInfoMd detailVideoInfo;
}
