/*
 * Reads and deletes watch-history rows keyed by album and episode, through one shared instance
 * built from the application context. Album lookups filter on the aid column and sort on
 * updateTime descending, so the newest entry comes first. Whole-album deletion and the
 * one-row-per-album summary use the same columns. Failures are printed and give null or false, as
 * in BaseDao.
 */
package com.valritix.tv.dao;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.valritix.tv.MyApplication;
import com.valritix.tv.data.model.HistoryMd;

import java.sql.SQLException;
import java.util.List;

public class HistoryDao extends BaseDao<HistoryMd, String> {

    private volatile static HistoryDao instance;

    // Id of a history entry: album id and episode id joined by "_"
    public static String buildKey(String aid, String eid) {
        // For example, aid 12 and eid 5 give "12_5". findByKey relies on stored ids using this
        // same format.
        return aid + "_" + eid;
    }

    public static HistoryDao getInstance() {
        if (instance == null) {
            synchronized (HistoryDao.class) {
                if (instance == null) {
                    instance = new HistoryDao(MyApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public HistoryDao(Context context) {
        super(context, HistoryMd.class);
    }

    public HistoryMd findByKey(String aid, String eid) {
        return queryById(buildKey(aid, eid));
    }

    public List<HistoryMd> listByAid(String aid) {
        List<HistoryMd> list = null;
        if (dao != null) {
            try {
                QueryBuilder<HistoryMd, String> qb = dao.queryBuilder();
                qb.where().eq("aid", aid);
                qb.orderBy("updateTime", false);
                list = qb.query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Removes every episode row sharing the given entry's aid, not just that entry; true when at
     * least one row was deleted.
     */
    public boolean removeByAid(HistoryMd history) {
        boolean result = false;
        if (dao != null) {
            try {
                String aid = history.getAid();
                DeleteBuilder<HistoryMd, String> builder = dao.deleteBuilder();
                builder.where().eq("aid", aid);
                result = builder.delete() > 0;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public HistoryMd findLatestByAid(String aid) {
        HistoryMd data = null;
        if (dao != null) {
            try {
                QueryBuilder<HistoryMd, String> qb = dao.queryBuilder();
                qb.where().eq("aid", aid);
                // limit(1) with descending updateTime picks the newest row; an album with no
                // history yields null.
                qb.orderBy("updateTime", false).limit(1L);
                List<HistoryMd> results = qb.query();
                if (!results.isEmpty()) {
                    data = results.get(0);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public HistoryMd getLatest() {
        return queryFirstOrdered("updateTime", false);
    }

    public List<HistoryMd> listLatestPerAid() {
        List<HistoryMd> list = null;
        if (dao != null) {
            try {
                QueryBuilder<HistoryMd, String> qb = dao.queryBuilder();
                // Grouping by aid yields one row per album, and the list is ordered by updateTime,
                // newest first.
                list = qb.groupBy("aid").having("MAX(updateTime)").orderBy("updateTime", false).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
