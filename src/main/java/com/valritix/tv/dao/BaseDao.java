/*
 * Wraps an ORMLite Dao for one entity type with query, insert and delete helpers that never pass
 * SQLException to callers. The Dao comes from the shared DatabaseHelper singleton in the
 * constructor. If that lookup fails, the field stays null and each helper returns its empty result
 * (null, false or 0) without touching the database. Errors inside a call are printed and swallowed
 * the same way, so a failure looks like an empty result. Subclasses use the protected field for
 * queries these helpers don't cover.
 */
package com.valritix.tv.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class BaseDao<T, ID> {
    /**
     * Null when the constructor's lookup failed; each helper here checks it before use.
     */
    protected Dao<T, ID> dao;

    public BaseDao(Context context, Class<T> clazz) {
        super();
        try {
            this.dao = DatabaseHelper.getInstance(context).getDao(clazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Dao<T, ID> getDao() {
        return dao;
    }

    public T queryById(ID id) {
        T item = null;
        if (dao != null) {
            try {
                item = dao.queryForId(id);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return item;
    }

    public T queryFirstOrdered(String columnName, boolean ascending) {
        T item = null;
        if (dao != null) {
            try {
                // limit(1) keeps at most one row. On an empty table get(0) throws, the broad catch
                // takes it, and null is returned.
                item = dao.queryBuilder().orderBy(columnName, ascending).limit(1L).query().get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return item;
    }

    public void insertAll(final List<T> items) {
        if (dao != null) {
            try {
                // All items run through callBatchTasks as one batch. createOrUpdate inserts new
                // ids and updates existing ones, so duplicate ids in the list end as one row
                // holding the last item's values.
                dao.callBatchTasks(new Callable<Void>() {
                    @Override
                    public Void call() throws SQLException {
                        for (T item : items) {
                            dao.createOrUpdate(item);
                        }
                        return null;
                    }
                });
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public List<T> queryAll() {
        List<T> list = null;
        if (dao != null) {
            try {
                list = dao.queryForAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public List<T> queryAllOrdered(String columnName, boolean ascending) {
        List<T> list = null;
        if (dao != null) {
            try {
                list = dao.queryBuilder().orderBy(columnName, ascending).query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public boolean delete(T t) {
        boolean result = false;
        if (dao != null) {
            try {
                // True only when exactly one row was removed; a missing row gives 0 and so false.
                result = dao.delete(t) == 1;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public boolean deleteAll() {
        boolean result = false;
        if (dao != null) {
            try {
                // Deletes by passing every row loaded by queryAll; an empty table removes 0 rows
                // and returns false.
                int affected = dao.delete(queryAll());
                result = affected > 0;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public int deleteWhere(Map<String, Object> criteria) {
        int result = 0;
        if (dao != null) {
            try {
                DeleteBuilder<T, ID> db = dao.deleteBuilder();
                Where<T, ID> where = db.where();
                // Every column/value pair must match (joined with AND)
                Iterator<Map.Entry<String, Object>> iterator = criteria.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = iterator.next();
                    where.eq(entry.getKey(), entry.getValue());
                    // and() goes only between pairs, so a one-entry map yields a single eq clause;
                    // {name=a, type=b} becomes name = a AND type = b.
                    if (iterator.hasNext()) {
                        where.and();
                    }
                }
                PreparedDelete<T> pd = db.prepare();
                result = dao.delete(pd);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public boolean createIfNotExists(T t) {
        boolean result = false;
        if (dao != null) {
            try {
                // ORMLite hands back the object whether it was inserted or already present, so
                // true means the call completed, not that a row was added.
                result = dao.createIfNotExists(t) != null;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public boolean createOrUpdate(T t) {
        boolean result = false;
        if (dao != null) {
            try {
                result = dao.createOrUpdate(t) != null;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
