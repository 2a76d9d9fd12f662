package com.valritix.tv.dao;

import android.content.Context;

import com.valritix.tv.MyApplication;
import com.valritix.tv.data.model.LiveBillItemMd;

public class LiveBillItemDao extends BaseDao<LiveBillItemMd, String> {

    private volatile static LiveBillItemDao instance;

    public LiveBillItemDao(Context context) {
        super(context, LiveBillItemMd.class);
    }

    public static LiveBillItemDao getInstance() {
        if (instance == null) {
            synchronized (LiveBillItemDao.class) {
                if (instance == null) {
                    instance = new LiveBillItemDao(MyApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Delegates to the inherited primary-key lookup, so the String argument must match the key
     * type declared in the superclass generics.
     */
    public LiveBillItemMd findById(String programId) {
        return queryById(programId);
    }
}
