/*
 * Supplies one lazily created, app-wide data-access object for second-level live channel records
 * keyed by Integer. It offers a lookup by id and a read of every row, both through inherited
 * generic queries.
 */
package com.valritix.tv.dao;

import android.content.Context;

import com.valritix.tv.MyApplication;
import com.valritix.tv.data.model.LiveSecondChannelMd;

import java.util.List;

public class LiveSecondChannelDao extends BaseDao<LiveSecondChannelMd, Integer> {

    private volatile static LiveSecondChannelDao instance;

    public LiveSecondChannelDao(Context context) {
        super(context, LiveSecondChannelMd.class);
    }

    public static LiveSecondChannelDao getInstance() {
        if (instance == null) {
            synchronized (LiveSecondChannelDao.class) {
                if (instance == null) {
                    instance = new LiveSecondChannelDao(MyApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * The int id is autoboxed to Integer to match the key type given to the superclass.
     */
    public LiveSecondChannelMd findById(int id) {
        return queryById(id);
    }

    public List<LiveSecondChannelMd> getAllSecondChannels() {
        return queryAll();
    }
}
