/*
 * Opens the SQLite database behind the local file cache. Its single cache table maps a type and
 * key to a value, along with a timestamp, size, hash and deleted flag. SQLiteOpenHelper calls
 * onCreate only when the database is new. onCreate creates the table and its two indexes, then
 * copies hashes into the table from an older separate database if that file exists. closeCursor
 * lets code close a cursor with a null check and a debug log line.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bridato.syncdrive.android.model.R;
import com.minonia.android.util.Log;

import java.io.File;

import javax.inject.Inject;

class LocalFileCacheDbHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this number with the version stored in the database, and onUpgrade
     * runs on an existing database whose stored version is lower.
     */
    private static final int DB_VERSION = 6;
    /**
     * The primary key (type, key, value) lets one key hold several values per type, but inserting
     * the same triple twice is rejected.
     */
    static final String CREATE_TABLE_CACHE =
            "create table if not exists cache"
                    + "(key text, value text, timestamp integer, type text, size integer default 0, hash text, deleted integer not null default 0,"
                    + " primary key(type, key, value));";
    private static final String CREATE_INDEX_PATH_SIZE = "create index size_path_index on cache(value, size);";
    private static final String CREATE_INDEX_HASH = "create index hash_index on cache(hash);";

    /**
     * This is SQLite's default maximum number of bound parameters in one statement.
     */
    static final int SQLITE_MAX_VARIABLE_NUMBER = 999;
    final Context mContext;
    private final Log log;

    @Inject
    public LocalFileCacheDbHelper(Context context, String name, Log log) {
        super(context, name, null, DB_VERSION);
        this.mContext = context;
        this.log = log;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_CACHE);
        db.execSQL(CREATE_INDEX_PATH_SIZE);
        db.execSQL(CREATE_INDEX_HASH);
        // Because this runs inside onCreate, the migration happens only once, when the cache
        // database is first created, and it writes through the handle onCreate received.
        migrateHashDb(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Copies the hashes from the old hash database into the cache table, then deletes the old database file.
    private void migrateHashDb(SQLiteDatabase toDb) {
        String hashDbName = mContext.getResources().getString(R.string.hash_db_name);
        File fromHashDbFile = mContext.getDatabasePath(hashDbName);

        // If the old hash database file is absent, nothing is copied and the new table stays
        // empty.
        if (fromHashDbFile.exists()) {
            String sourceDbPath = fromHashDbFile.getAbsolutePath();
            SQLiteDatabase fromHashDb = SQLiteDatabase.openDatabase(sourceDbPath, null, SQLiteDatabase.OPEN_READWRITE);
            ContentValues contentValues = new ContentValues();

            Cursor fromCursor =
                    fromHashDb.query("Uploaded", new String[] { "id", "hash" }, null, null,
                            null, null, null);
            if (fromCursor != null && fromCursor.moveToFirst()) {
                do {
                    // One ContentValues object is reused for every row, and only hash is set, so
                    // key, value, type and timestamp are left null, while size and deleted take
                    // their default of 0.
                    contentValues.put("hash", fromCursor.getString(1));
                    toDb.insert("cache", null, contentValues);
                } while (fromCursor.moveToNext());
            }
            closeCursor(fromCursor);

            fromHashDbFile.delete();
            fromHashDb.close();
        }
    }

    public void closeCursor(Cursor cursor) {
        log.d("LocalFileCacheDbHelper", "closeCursor");
        if (cursor != null) {
            cursor.close();
        }
    }
}
