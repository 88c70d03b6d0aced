/*
 * Runs the WifiSetupDao queries on a RoomDatabase. The constructor builds one statement object per
 * write query, and bindItem fills the five shared columns for both insert and update. Each write
 * method asserts it is not inside a suspending transaction and opens a transaction. It marks the
 * transaction successful only after the statement returns and ends it in finally, so an exception
 * rolls the write back. The read methods borrow a pooled RoomSQLiteQuery, then close the cursor
 * and release the query in finally.
 */
package com.zenrivio.safewifi.ui.database.wifisetup;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the scan-setup notices (table wifi_setup_items).
 */
public final class WifiSetupDao_Impl implements WifiSetupDao {
    /**
     * The database that every statement and transaction of this DAO runs on.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<WifiSetupItems> __insertionAdapterOfWifiSetupItems;
    private final EntityDeletionOrUpdateAdapter<WifiSetupItems> __updateAdapterOfWifiSetupItems;
    /**
     * A SharedSQLiteStatement reuses one compiled statement between calls, so acquire and release
     * must be paired, as updateItem and deleteAll do in finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateItem;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public WifiSetupDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfWifiSetupItems = new EntityInsertionAdapter<WifiSetupItems>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, leaving the id to the table's default;
                // any other id is written as given, and with OR REPLACE a row that conflicts on a
                // unique column is replaced.
                return "INSERT OR REPLACE INTO `wifi_setup_items` (`id`,`sbssid`,`sssid`,`notification_shown_time`,`count`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WifiSetupItems value) {
                bindItem(stmt, value);
            }
        };
        this.__updateAdapterOfWifiSetupItems = new EntityDeletionOrUpdateAdapter<WifiSetupItems>(roomDatabase) {
            @Override
            public String createQuery() {
                // The sixth parameter is the WHERE id; OR ABORT makes a constraint failure abort
                // this statement.
                return "UPDATE OR ABORT `wifi_setup_items` SET `id` = ?,`sbssid` = ?,`sssid` = ?,`notification_shown_time` = ?,`count` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WifiSetupItems value) {
                bindItem(stmt, value);
                // Binds the id a second time for the WHERE clause, after bindItem has filled
                // parameters 1 to 5; an item whose id matches no row updates nothing.
                stmt.bindLong(6, value.getId());
            }
        };
        this.__preparedStmtOfUpdateItem = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE wifi_setup_items SET notification_shown_time = ? WHERE sbssid = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM wifi_setup_items";
            }
        };
    }

    /**
     * The parameter order must match the column lists of both the INSERT and the UPDATE query: id,
     * sbssid, sssid, notification_shown_time, count. A missing SSID or BSSID is stored as SQL
     * NULL.
     */
    private static void bindItem(SupportSQLiteStatement stmt, WifiSetupItems value) {
        stmt.bindLong(1, value.getId());
        if (value.getSbssid() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getSbssid());
        }
        if (value.getSssid() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getSssid());
        }
        stmt.bindLong(4, value.getNotificationShownTime());
        stmt.bindLong(5, value.getCount());
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(WifiSetupItems item) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // insertAndReturnId gives back the row id SQLite assigned to the inserted row.
            long rowId = this.__insertionAdapterOfWifiSetupItems.insertAndReturnId(item);
            this.__db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(WifiSetupItems item) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows the UPDATE changed, which is 0 when no row has the
            // item's id.
            int rows = this.__updateAdapterOfWifiSetupItems.handle(item);
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int updateItem(long newTime, String sbssid) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is bound before the transaction begins; releasing it in finally returns it
        // for the next call even if the update throws.
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateItem.acquire();
        stmt.bindLong(1, newTime);
        stmt.bindString(2, sbssid);
        this.__db.beginTransaction();
        try {
            // The result is how many rows carried this BSSID; 0 means nothing was updated, and no
            // row is inserted in that case.
            int rows = stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateItem.release(stmt);
        }
    }

    @Override
    public WifiSetupItems get(String bssid) {
        // The query is acquired with one argument slot for the BSSID.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM wifi_setup_items WHERE sbssid = ? LIMIT 1", 1);
        query.bindString(1, bssid);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // An empty result gives null rather than an item.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Columns are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int sbssid = CursorUtil.getColumnIndexOrThrow(cursor, "sbssid");
            int sssid = CursorUtil.getColumnIndexOrThrow(cursor, "sssid");
            int time = CursorUtil.getColumnIndexOrThrow(cursor, "notification_shown_time");
            int count = CursorUtil.getColumnIndexOrThrow(cursor, "count");
            return new WifiSetupItems(cursor.getLong(id),
                    cursor.isNull(sbssid) ? null : cursor.getString(sbssid),
                    cursor.isNull(sssid) ? null : cursor.getString(sssid),
                    cursor.getLong(time), cursor.getInt(count));
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Integer getCount(String sssid) {
        // Counts the rows whose sbssid equals the argument, so the value passed as sssid is
        // matched against the BSSID column.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM wifi_setup_items WHERE sbssid = ?", 1);
        query.bindString(1, sssid);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // COUNT(*) without GROUP BY yields one row, so a number of 0 or more is the normal
            // result; null comes back only for an empty cursor or a NULL value.
            return (cursor.moveToFirst() && !cursor.isNull(0)) ? cursor.getInt(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Deletes every row; the number of deleted rows is not returned.
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(stmt);
        }
    }
}
