/*
 * Keeps one row per account name in a local SQLite table of name, token, type and time. save
 * writes a row, and the lookups read rows back by name or as a list. A single shared instance is
 * built on first use.
 */
package com.telvora.sdk.module.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telvora.sdk.module.bean.AccountInfo;

import java.util.ArrayList;

/**
 * The accounts logged in on this device, with each one's last token and type, oldest first.
 */
public class DBManager extends SQLiteOpenHelper {
	private static DBManager instance;

	private DBManager(Context context) {
		// Using the application context stops the singleton from holding on to whichever Activity
		// first asked for it. The schema is version 1.
		super(context.getApplicationContext(), "ks_account.db", null, 1);
	}

	public static synchronized DBManager getInstance(Context context) {
		if (instance == null) {
			instance = new DBManager(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// name is the primary key, so a second save of the same account clashes with its old row
		// instead of adding a new one.
		db.execSQL("CREATE TABLE account (name TEXT PRIMARY KEY, token TEXT, type INTEGER, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Adds the account or updates it; a login makes it the most recent.
	 */
	public void save(String name, String token, int type) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("token", token);
		values.put("type", type);
		values.put("time", System.currentTimeMillis());
		// With CONFLICT_REPLACE, saving a name that already exists deletes the old row and writes
		// this one. Its time becomes now, which moves it to the end of the oldest-first list.
		getWritableDatabase().insertWithOnConflict("account", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public ArrayList<AccountInfo> queryQuentityCounts() {
		ArrayList<AccountInfo> list = new ArrayList<AccountInfo>();
		// Only name and type are read, in ascending time. An empty table gives an empty list, not
		// null.
		Cursor cursor = getReadableDatabase().query("account", new String[]{"name", "type"}, null, null, null, null, "time ASC");
		try {
			while (cursor.moveToNext()) {
				AccountInfo info = new AccountInfo();
				info.accountName = cursor.getString(0);
				info.accountType = cursor.getInt(1);
				list.add(info);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public void delete(String accountName) {
		getWritableDatabase().delete("account", "name=?", new String[]{accountName});
	}

	public String getToken(String accountName) {
		Cursor cursor = getReadableDatabase().query("account", new String[]{"token"}, "name=?", new String[]{accountName}, null, null, null);
		try {
			// Gives null when no row has this name.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	public int getAccountType(String accountName) {
		Cursor cursor = getReadableDatabase().query("account", new String[]{"type"}, "name=?", new String[]{accountName}, null, null, null);
		try {
			// Gives 0 when no row has this name, so a missing account looks the same as one stored
			// with type 0.
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}
}
