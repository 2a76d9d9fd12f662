/*
 * Response whose "data" array maps by field name to SourceInfoMd entries for episode choice.
 */
package com.valritix.tv.data;

import com.valritix.tv.data.model.SourceInfoMd;

import java.util.ArrayList;

/**
 * 剧集选择数据
 * 
 */
@SuppressWarnings("serial")
public class VideoEpisodeSelectData extends BaseData
{
    public ArrayList<SourceInfoMd> data;
}
