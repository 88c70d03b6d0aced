/*
 * Implements WifiDao over Room: each read acquires a RoomSQLiteQuery, runs it through DBUtil.query
 * and maps rows with readItem, while each write goes through an entity adapter or a shared
 * statement inside its own transaction. Insert and update both bind through bindItem. Every DAO
 * method first checks that it is not inside a suspending transaction, and every cursor, pooled
 * query and shared statement is released in a finally block.
 */
package com.zenrivio.safewifi.ui.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the connected networks (table wifi_items).
 */
public final class WifiDao_Impl implements WifiDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<WifiItems> __insertionAdapterOfWifiItems;
    private final EntityDeletionOrUpdateAdapter<WifiItems> __updateAdapterOfWifiItems;
    /**
     * Shared statements hand out a compiled statement on acquire and take it back on release, so
     * each acquire below is paired with a release in finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateItem;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public WifiDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfWifiItems = new EntityInsertionAdapter<WifiItems>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL instead of an id of 0, leaving the id for the table's
                // key rules to assign; any other id is written as given, and OR REPLACE removes an
                // existing row it conflicts with before inserting.
                return "INSERT OR REPLACE INTO `wifi_items` (`id`,`bssid`,`ssid`,`type`,`first_connection_time`,`current_connection_time`,`count`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WifiItems value) {
                bindItem(stmt, value);
            }
        };
        this.__updateAdapterOfWifiItems = new EntityDeletionOrUpdateAdapter<WifiItems>(roomDatabase) {
            @Override
            public String createQuery() {
                // The row is found by id alone, so a record whose bssid has changed still updates
                // its old row; OR ABORT stops the statement and rolls it back on a constraint
                // failure.
                return "UPDATE OR ABORT `wifi_items` SET `id` = ?,`bssid` = ?,`ssid` = ?,`type` = ?,`first_connection_time` = ?,`current_connection_time` = ?,`count` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WifiItems value) {
                bindItem(stmt, value);
                stmt.bindLong(8, value.getId());
            }
        };
        this.__preparedStmtOfUpdateItem = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE wifi_items SET current_connection_time = ? WHERE bssid = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM wifi_items";
            }
        };
    }

    /**
     * Binds in the column order of both the INSERT and UPDATE SQL: id, bssid, ssid, type, first
     * and current connection time, count; changing this order without the SQL would write values
     * into the wrong columns.
     */
    private static void bindItem(SupportSQLiteStatement stmt, WifiItems value) {
        stmt.bindLong(1, value.getId());
        bindNullable(stmt, 2, value.getBssid());
        bindNullable(stmt, 3, value.getSsid());
        bindNullable(stmt, 4, value.getType());
        stmt.bindLong(5, value.getFirstConnectionTime());
        stmt.bindLong(6, value.getCurrentConnectionTime());
        stmt.bindLong(7, value.getCount());
    }

    /**
     * A null text value is bound as SQL NULL rather than passed to bindString.
     */
    private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Returns an empty list: every column maps directly to a long, int or String, so no type
     * converter is needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Looks up each column by name, so it works with any query that returns all seven columns in
     * any order, and throws IllegalArgumentException if one is missing; NULL text columns become
     * null.
     */
    private static WifiItems readItem(Cursor cursor) {
        int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int bssid = CursorUtil.getColumnIndexOrThrow(cursor, "bssid");
        int ssid = CursorUtil.getColumnIndexOrThrow(cursor, "ssid");
        int type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        int first = CursorUtil.getColumnIndexOrThrow(cursor, "first_connection_time");
        int current = CursorUtil.getColumnIndexOrThrow(cursor, "current_connection_time");
        int count = CursorUtil.getColumnIndexOrThrow(cursor, "count");
        return new WifiItems(cursor.getLong(id),
                cursor.isNull(bssid) ? null : cursor.getString(bssid),
                cursor.isNull(ssid) ? null : cursor.getString(ssid),
                cursor.isNull(type) ? null : cursor.getString(type),
                cursor.getLong(first), cursor.getLong(current), cursor.getInt(count));
    }

    @Override
    public WifiItems get(String bssid) {
        // LIMIT 1 plus moveToFirst yields the first matching row, or null if no row has this
        // BSSID; with no ORDER BY, which row comes first among duplicates is not fixed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM wifi_items WHERE bssid = ? LIMIT 1", 1);
        query.bindString(1, bssid);
        // Fails fast when called from inside a suspending Room transaction, where this blocking
        // call would run outside it.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            return cursor.moveToFirst() ? readItem(cursor) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<WifiItems> getAllItems() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM wifi_items", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            List<WifiItems> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(readItem(cursor));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Integer getCount(String bssid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM wifi_items WHERE bssid = ?", 1);
        query.bindString(1, bssid);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // COUNT(*) returns one row even when nothing matches, so this gives 0 for an unknown
            // BSSID and 2 if two rows share it.
            return (cursor.moveToFirst() && !cursor.isNull(0)) ? cursor.getInt(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int getShownCount(String bssid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count FROM wifi_items WHERE bssid = ? LIMIT 1", 1);
        query.bindString(1, bssid);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Returns 0 when no row matches, so an unknown BSSID and a stored count of 0 give the
            // same result.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(WifiItems item) {
        this.__db.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfWifiItems.insert(item);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(WifiItems item) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns how many rows matched the item's id, so 0 means nothing was written;
            // update never inserts.
            int rows = this.__updateAdapterOfWifiItems.handle(item);
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int updateItem(long updatedTime, String bssid) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateItem.acquire();
        stmt.bindLong(1, updatedTime);
        stmt.bindString(2, bssid);
        this.__db.beginTransaction();
        try {
            // The number of rows changed; 0 when no row has this BSSID, and no row is created
            // then.
            int rows = stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateItem.release(stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(stmt);
        }
    }
}
