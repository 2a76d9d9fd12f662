/*
 * Stores search suggestions through one shared instance, with a capped ordered query and a
 * replace-by-name insert.
 */
package com.valritix.tv.dao;

import android.content.Context;

import com.valritix.tv.MyApplication;
import com.valritix.tv.data.model.SearchSuggestionMd;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

public class SearchSuggestionDao extends BaseDao<SearchSuggestionMd, Integer> {

    private volatile static SearchSuggestionDao instance;

    public static SearchSuggestionDao getInstance() {
        if (instance == null) {
            synchronized (HistoryDao.class) {
                if (instance == null) {
                    instance = new SearchSuggestionDao(MyApplication.getInstance());
                }
            }
        }
        return instance;
    }

    private SearchSuggestionDao(Context context) {
        super(context, SearchSuggestionMd.class);
    }

    /**
     * Returns at most limit rows ordered on the given column; null if the query throws.
     */
    public List<SearchSuggestionMd> querySuggestions(String columnName, boolean asc, int limit) {
        List<SearchSuggestionMd> list = null;
        try {
            list = getDao().queryBuilder().orderBy(columnName, asc).limit((long) limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void replaceByName(SearchSuggestionMd item) {
        // Deleting rows with the same name first leaves a single row per name, so repeating a
        // search replaces its old entry instead of adding another.
        deleteWhere(Collections.<String, Object>singletonMap("name", item.name));
        createIfNotExists(item);
    }

}
