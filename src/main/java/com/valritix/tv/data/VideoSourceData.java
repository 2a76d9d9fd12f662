/*
 * Response whose "data" array maps by field name to a SourceInfoMd list.
 */
package com.valritix.tv.data;

import com.valritix.tv.data.model.SourceInfoMd;

import java.util.ArrayList;

/**
 * 视频源数据
 * 
 */
@SuppressWarnings("serial")
public class VideoSourceData extends BaseData
{
    public ArrayList<SourceInfoMd> data;
}
