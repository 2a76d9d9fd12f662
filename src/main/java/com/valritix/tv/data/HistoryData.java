package com.valritix.tv.data;

import com.b.b.a.c_2;
import com.valritix.tv.data.model.HistoryMd;

import java.util.List;

/**
 * 历史记录数据
 * 
 */
@SuppressWarnings("serial")
public class HistoryData extends BaseData
{
    @c_2(a = "data")
    public List<HistoryMd> histories;
}
