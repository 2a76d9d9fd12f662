/*
 * Response whose "data" object is parsed into a single VersionMd stored in version.
 */
package com.valritix.tv.data;

import com.google.gson.annotations.SerializedName;
import com.valritix.tv.data.model.VersionMd;

/**
 * 版本数据
 * 
 */
@SuppressWarnings("serial")
public class VersionData extends BaseData
{
    @SerializedName("data")
    public VersionMd version;
}
