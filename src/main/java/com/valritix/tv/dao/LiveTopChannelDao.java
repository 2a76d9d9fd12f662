/*
 * Supplies one lazily created, app-wide data-access object for top-level live channel records
 * keyed by String, and reads all of them through the inherited queryAll.
 */
package com.valritix.tv.dao;

import android.content.Context;

import com.valritix.tv.MyApplication;
import com.valritix.tv.data.model.LiveTopChannelMd;

import java.util.List;

public class LiveTopChannelDao extends BaseDao<LiveTopChannelMd, String> {

    private volatile static LiveTopChannelDao instance;

    public LiveTopChannelDao(Context context) {
        super(context, LiveTopChannelMd.class);
    }

    public static LiveTopChannelDao getInstance() {
        // The volatile field and the second null check inside the lock keep concurrent first
        // callers to a single shared instance.
        if (instance == null) {
            synchronized (LiveTopChannelDao.class) {
                if (instance == null) {
                    instance = new LiveTopChannelDao(MyApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public List<LiveTopChannelMd> getAllTopChannels() {
        return queryAll();
    }

}
