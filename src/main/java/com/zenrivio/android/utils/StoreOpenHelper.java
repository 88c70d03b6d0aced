/*
 * Opens the store's database file and, when SQLite first creates it, runs the store's CREATE TABLE
 * statement. The schema version passed to the superclass is 1, and upgrades do nothing.
 */
package com.zenrivio.android.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class StoreOpenHelper extends SQLiteOpenHelper {
	private SQLitePersistableStore store;

	public StoreOpenHelper(SQLitePersistableStore store,Context context,String name,SQLiteDatabase.CursorFactory factory,int version) {
		super(context,name,null,1);
		this.store = store;
	}

	@Override
	public final void onCreate(SQLiteDatabase database) {
		database.execSQL(store.getCreateTableSQL());
	}

	@Override
	public final void onUpgrade(SQLiteDatabase database,int oldVersion,int newVersion) {}
}
