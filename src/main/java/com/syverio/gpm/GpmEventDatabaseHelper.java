/*
 * Opens the SQLite file xg_gpm_event.db at schema version 1. It holds one table of queued rows,
 * each with an autoincrement id, the JSON content and a creation time.
 */
package com.syverio.gpm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database that queues GPM events until they are uploaded.
 */
class GpmEventDatabaseHelper extends SQLiteOpenHelper {

    GpmEventDatabaseHelper(Context context) {
        super(context, "xg_gpm_event.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS xg_gpm_event (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, createTime INTEGER)");
    }

    /**
     * Left empty because only schema version 1 exists.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
