/*
 * Opens the app's SQLite database through ORMLite's open helper and creates or upgrades its tables
 * from the model classes. A fresh install runs onCreate and gets all six tables at schema version
 * 3. An older file runs onUpgrade, which adds only the tables introduced after its version. Each
 * BaseDao gets its Dao from the single shared instance.
 */
package com.valritix.tv.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.apkfuns.logutils.LogUtils;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.table.TableUtils;
import com.valritix.tv.data.model.FavoriteMd;
import com.valritix.tv.data.model.HistoryMd;
import com.valritix.tv.data.model.LiveBillItemMd;
import com.valritix.tv.data.model.LiveSecondChannelMd;
import com.valritix.tv.data.model.LiveTopChannelMd;
import com.valritix.tv.data.model.SearchSuggestionMd;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private volatile static DatabaseHelper instance;

    /**
     * Double-checked locking on the volatile field builds one helper; the context from the first
     * call is the one kept.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Set only in onCreate, so it stays null when an existing database is opened.
     */
    public DatabaseConnection connection;

    public DatabaseHelper(Context context) {
        // This version number drives onCreate and onUpgrade; raising it needs a matching step in
        // onUpgrade.
        super(context, "ysdq.db", null, 3);
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            LogUtils.d(DatabaseHelper.class.getName(), "onCreate");
            connection = connectionSource.getSpecialConnection(null);
            TableUtils.createTable(connectionSource, FavoriteMd.class);
            TableUtils.createTable(connectionSource, HistoryMd.class);
            TableUtils.createTable(connectionSource, LiveTopChannelMd.class);
            TableUtils.createTable(connectionSource, LiveBillItemMd.class);
            TableUtils.createTable(connectionSource, LiveSecondChannelMd.class);
            TableUtils.createTable(connectionSource, SearchSuggestionMd.class);
        } catch (SQLException e) {
            LogUtils.e(DatabaseHelper.class.getName(), "Can't create database", e);
            // Rethrowing makes the failed open reach the caller instead of leaving a database
            // without tables.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        LogUtils.d(DatabaseHelper.class.getName(), "onUpgrade");
        try {
            // Steps add up: going from 1 to 3 runs both blocks and adds four tables, while going
            // from 2 to 3 adds only the suggestion table. The favorite and history tables are
            // created only in onCreate.
            if (oldVersion == 1 && newVersion >= 2) {
                TableUtils.createTable(connectionSource, LiveTopChannelMd.class);
                TableUtils.createTable(connectionSource, LiveBillItemMd.class);
                TableUtils.createTable(connectionSource, LiveSecondChannelMd.class);
            }
            if (oldVersion <= 2 && newVersion >= 3) {
                TableUtils.createTable(connectionSource, SearchSuggestionMd.class);
            }
        } catch (SQLException e) {
            LogUtils.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
            throw new RuntimeException(e);
        }
    }
}
