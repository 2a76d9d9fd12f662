/*
 * Supplies one lazily created, app-wide data-access object for favorite records, and returns all
 * favorites sorted on their favoriteTime field through the inherited generic query.
 */
package com.valritix.tv.dao;

import android.content.Context;

import com.valritix.tv.MyApplication;
import com.valritix.tv.data.model.FavoriteMd;

import java.util.List;

public class FavoriteDao extends BaseDao<FavoriteMd, String> {

    private volatile static FavoriteDao instance;

    public FavoriteDao(Context context) {
        super(context, FavoriteMd.class);
    }

    public static FavoriteDao getInstance() {
        // The unlocked check skips locking once the instance exists, and the recheck under the
        // lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (FavoriteDao.class) {
                if (instance == null) {
                    instance = new FavoriteDao(MyApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public List<FavoriteMd> getAllFavorites() {
        return queryAllOrdered("favoriteTime", false);
    }
}
