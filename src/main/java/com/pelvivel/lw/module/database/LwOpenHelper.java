/*
 * Opens the database file named below for greenDAO and sets what happens on schema changes:
 * creation builds every table, and any version change drops all tables and rebuilds them,
 * discarding stored rows.
 */
package com.pelvivel.lw.module.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.pelvivel.lw.util.LogUtils2;
import com.pelvivel.lw.module.database.data.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class LwOpenHelper extends DaoMaster.OpenHelper {
    private static final String DATABASE_NAME = "ll_video.db";

    public LwOpenHelper(Context context) {
        super(context, DATABASE_NAME);
    }

    public LwOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }


    @Override
    public void onCreate(Database db) {
        LogUtils2.logInfo("greenDAO", "Creating tables for schema version 5");
        // The true flag makes creation skip tables that already exist.
        DaoMaster.createAllTables(db,true);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.dropAllTables(db,true);
        onCreate(db);
    }
}
