package com.valritix.tv.data;

import com.b.b.a.c_2;
import com.valritix.tv.data.model.VersionMd;

/**
 * 版本数据
 * 
 */
@SuppressWarnings("serial")
public class VersionData extends BaseData
{
    @c_2(a = "data")
    public VersionMd version;
}
