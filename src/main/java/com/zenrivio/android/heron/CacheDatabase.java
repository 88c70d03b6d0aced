/*
 * Caches lookup results per URL in a local SQLite table. Each row holds flags, trust, source,
 * categories, ttl, type and an absolute UTC expiry time, derived from the ttl when the row is
 * written. insert and update turn a CacheEntry into column values. Two triggers then purge every
 * expired row after each insert or update, and find also skips expired rows, so a stale entry is
 * not returned between writes. Each public method catches and logs its own errors and signals
 * failure through its return value (-1, null or nothing) rather than an exception.
 */
package com.zenrivio.android.heron;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

final class CacheDatabase extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on databases created with a lower
     * version.
     */
    private static final int VERSION = 2;

    private static final String TAG = "CacheDatabase";

    private static final String TABLE_NAME = "url_cache";
    /**
     * Only rowid is constrained and url has no unique index, so the same URL can occupy several
     * rows. expire holds text in the form written by toExpireTime.
     */
    private static final String CREATE_TABLE_SQL =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    "rowid INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "url TEXT," +
                    "subdomain INTEGER," +
                    "children INTEGER," +
                    "trust INTEGER," +
                    "source TEXT," +
                    "category TEXT," +
                    "ttl INTEGER," +
                    "type INTEGER," +
                    "expire TEXT" +
                    ")";

    private static final String TRIGGER_INSERT_CLEANUP_NAME = "url_cache_trigger_insert_cleanup";
    /**
     * Fires once per inserted row and deletes every row whose expiry has passed, not just the new
     * one. DATETIME drops the milliseconds, so the comparison works in whole seconds.
     */
    private static final String TRIGGER_INSERT_CLEANUP_SQL =
            "CREATE TRIGGER IF NOT EXISTS " + TRIGGER_INSERT_CLEANUP_NAME + " " +
                    "AFTER INSERT ON " + TABLE_NAME + " " +
                    "BEGIN " +
                    "DELETE FROM " + TABLE_NAME + " " +
                    "WHERE DATETIME(expire) < DATETIME('now'); " +
                    "END;";

    private static final String TRIGGER_UPDATE_CLEANUP_NAME = "url_cache_trigger_update_cleanup";
    /**
     * Runs the same purge after each updated row, so rewriting one entry also clears out any other
     * expired ones.
     */
    private static final String TRIGGER_UPDATE_CLEANUP_SQL =
            "CREATE TRIGGER IF NOT EXISTS " + TRIGGER_UPDATE_CLEANUP_NAME + " " +
                    "AFTER UPDATE ON " + TABLE_NAME + " " +
                    "BEGIN " +
                    "DELETE FROM " + TABLE_NAME + " " +
                    "WHERE DATETIME(expire) < DATETIME('now'); " +
                    "END;";

    private static final String COLUMN_ROWID = "rowid";
    private static final String COLUMN_URL = "url";
    private static final String COLUMN_SUBDOMAIN = "subdomain";
    private static final String COLUMN_CHILDREN = "children";
    private static final String COLUMN_TRUST = "trust";
    private static final String COLUMN_SOURCE = "source";
    private static final String COLUMN_CATEGORY = "category";
    private static final String COLUMN_TTL = "ttl";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_EXPIRE = "expire";

    /**
     * Categories are stored joined by this delimiter, so a category name that itself contains a
     * comma comes back split in two.
     */
    private static final String DELIMITER_CATEGORY = ",";

    public CacheDatabase(@NonNull Context context, @NonNull String name) {
        super(context, name, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table must exist before the triggers that reference it are created.
        db.execSQL(CREATE_TABLE_SQL);
        db.execSQL(TRIGGER_INSERT_CLEANUP_SQL);
        db.execSQL(TRIGGER_UPDATE_CLEANUP_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // discard the old cache data and set up the table and triggers again

        db.execSQL("DELETE FROM " + TABLE_NAME);
        db.execSQL(CREATE_TABLE_SQL);
        db.execSQL(TRIGGER_INSERT_CLEANUP_SQL);
        db.execSQL(TRIGGER_UPDATE_CLEANUP_SQL);
    }

    /**
     * Returns now plus ttl seconds, formatted in UTC as "yyyy-MM-dd HH:mm:ss.SSS", which SQLite's
     * DATETIME parses and compares against DATETIME('now'), also UTC. For example ttl 3600 gives a
     * time one hour ahead, ttl 0 gives the current moment, and a negative ttl is already expired.
     */
    private static String toExpireTime(long ttl) {
        long now = System.currentTimeMillis();

        long createTime = now + TimeUnit.SECONDS.toMillis(ttl);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return dateFormat.format(createTime);
    }

    /**
     * Maps the entry to columns and leaves rowid out so SQLite assigns it. expire is recomputed
     * from the ttl on every call, so each insert or update restarts the expiry clock. For example
     * categories {"news","sports"} become "news,sports", and flags 3 store both subdomain and
     * children as true.
     */
    private ContentValues toContentValues(CacheEntry cacheEntry) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_URL, cacheEntry.getUrl());
        contentValues.put(COLUMN_SUBDOMAIN, cacheEntry.isSubdomain());
        contentValues.put(COLUMN_CHILDREN, cacheEntry.isChildren());
        contentValues.put(COLUMN_TRUST, cacheEntry.getTrust());
        contentValues.put(COLUMN_SOURCE, cacheEntry.getSource());
        contentValues.put(COLUMN_CATEGORY, String.join(DELIMITER_CATEGORY, cacheEntry.getCategories()));
        contentValues.put(COLUMN_TTL, cacheEntry.getTtl());
        contentValues.put(COLUMN_TYPE, cacheEntry.getType());
        contentValues.put(COLUMN_EXPIRE, toExpireTime(cacheEntry.getTtl()));

        return contentValues;
    }

    /**
     * Returns the new rowid, or -1 if the insert failed. No rowid is supplied and no other column
     * is unique, so CONFLICT_IGNORE has nothing to skip and each successful call adds a new row.
     */
    public final long insert(CacheEntry cacheEntry) {
        long rowId = -1;
        SQLiteDatabase db = null;

        try {
            db = getWritableDatabase();
            db.beginTransaction();

            rowId = db.insertWithOnConflict(TABLE_NAME, null, toContentValues(cacheEntry),
                    SQLiteDatabase.CONFLICT_IGNORE);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            McLog.INSTANCE.e(TAG, "failed to insert cache for " + cacheEntry.getContent(), e);
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached and otherwise
            // rolls back. db stays null when getWritableDatabase itself threw, so there is no
            // transaction to end.
            if (db != null) {
                db.endTransaction();
            }
        }

        return rowId;
    }

    /**
     * Rewrites the row matching the entry's rowId with the entry's current values and returns the
     * number of rows changed. That is 1 on success, 0 if that rowid no longer exists (for example
     * because it was already purged as expired), or -1 on an error.
     */
    public final int update(CacheEntry cacheEntry) {
        int count = -1;
        SQLiteDatabase db = null;

        try {
            db = getWritableDatabase();
            db.beginTransaction();

            final String whereClause = "rowid = ? ";
            final String[] whereArgs = new String[]{Integer.toString(cacheEntry.getRowId())};
            count = db.updateWithOnConflict(TABLE_NAME, toContentValues(cacheEntry), whereClause, whereArgs,
                    SQLiteDatabase.CONFLICT_REPLACE);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            McLog.INSTANCE.e(TAG, "failed to update cache for " + cacheEntry.getContent(), e);
        } finally {
            if (db != null) {
                db.endTransaction();
            }
        }

        return count;
    }

    /**
     * Deletes every row. Errors are logged and never thrown.
     */
    public final void clear() {
        try {
            getWritableDatabase().delete(TABLE_NAME, null, null);
        } catch (Exception e) {
            McLog.INSTANCE.e(TAG, "failed to clear cache", e);
        }
    }

    /**
     * Returns the first unexpired row for the exact URL, or null when none matches or the query
     * fails. The expiry filter is needed because the triggers only purge on writes. The rebuilt
     * entry uses the URL as its content, has an empty message and key, and reports error false and
     * cache true.
     */
    public final CacheEntry find(String url) {
        Cursor cursor = null;

        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.query(TABLE_NAME,
                    null,
                    COLUMN_URL + " = ? AND DATETIME('now') <= DATETIME(expire)",
                    new String[]{url},
                    null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_ROWID));
                String qUrl = cursor.getString(cursor.getColumnIndex(COLUMN_URL));
                int subdomain = cursor.getInt(cursor.getColumnIndex(COLUMN_SUBDOMAIN));
                int children = cursor.getInt(cursor.getColumnIndex(COLUMN_CHILDREN));
                int trust = cursor.getInt(cursor.getColumnIndex(COLUMN_TRUST));
                String source = cursor.getString(cursor.getColumnIndex(COLUMN_SOURCE));
                String category = cursor.getString(cursor.getColumnIndex(COLUMN_CATEGORY));
                long ttl = cursor.getLong(cursor.getColumnIndex(COLUMN_TTL));
                int type = cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE));

                // bit 0: subdomain, bit 1: children
                int flags = 0;
                // For example subdomain 1 and children 0 give flags 1, and both set give 3,
                // matching CacheEntry.isSubdomain and isChildren.
                flags = (subdomain != 0) ? (flags | 1) : flags;
                flags = (children != 0) ? (flags | 2) : flags;

                // Splitting an empty string would yield one empty category, so an empty column
                // maps to an empty array instead.
                String categories[] = category.isEmpty() ? new String[] {} : category.split(DELIMITER_CATEGORY);

                return new CacheEntry(rowId, qUrl, qUrl, false, "", true, trust, source, categories, flags, ttl, type,
                        "");
            }
        } catch (Exception e) {
            McLog.INSTANCE.e(TAG, "failed to find cache for " + url, e);
        } finally {
            // Closing in finally releases the cursor on every path, including the early return
            // with a found entry.
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }
}
