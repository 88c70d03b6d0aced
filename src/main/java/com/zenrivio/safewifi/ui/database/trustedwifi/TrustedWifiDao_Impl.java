/*
 * Implements TrustedWifiDao on Room: insert goes through an insertion adapter and returns the row
 * id, the reads acquire a pooled RoomSQLiteQuery and map each cursor row by hand, and rename,
 * single delete and full delete all run through execute, which binds string arguments to a shared
 * prepared statement and runs it in its own transaction. Every DAO method first checks that it is
 * not inside a suspending transaction, and every cursor, query and statement is released in a
 * finally block.
 */
package com.zenrivio.safewifi.ui.database.trustedwifi;

import android.database.Cursor;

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
 * Room DAO for the trusted networks (table trusted_wifi_items).
 */
public final class TrustedWifiDao_Impl implements TrustedWifiDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<TrustedWifiItems> __insertionAdapterOfTrustedWifiItems;
    /**
     * Built once in the constructor and reused; execute acquires and releases them around each
     * call.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateSecondaryName;
    private final SharedSQLiteStatement __preparedStmtOfDeleteItem;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public TrustedWifiDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfTrustedWifiItems = new EntityInsertionAdapter<TrustedWifiItems>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL instead of an id of 0; any other id is written as
                // given, and OR REPLACE removes a row it conflicts with before inserting.
                return "INSERT OR REPLACE INTO `trusted_wifi_items` (`id`,`bssid`,`ssid`,`nick_name`,`type`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TrustedWifiItems value) {
                stmt.bindLong(1, value.getId());
                stmt.bindString(2, value.getBssid());
                stmt.bindString(3, value.getSsid());
                stmt.bindString(4, value.getNickName());
                stmt.bindLong(5, value.getType());
            }
        };
        this.__preparedStmtOfUpdateSecondaryName = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE trusted_wifi_items SET nick_name = ? WHERE bssid = ?";
            }
        };
        this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM trusted_wifi_items WHERE bssid = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM trusted_wifi_items";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(TrustedWifiItems item) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // insertAndReturnId returns the SQLite row id of the inserted row, which for a replace
            // is the row written in place of the old one.
            long rowId = this.__insertionAdapterOfTrustedWifiItems.insertAndReturnId(item);
            this.__db.setTransactionSuccessful();
            return rowId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<TrustedWifiItems> getAllItems() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM trusted_wifi_items", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column indexes are resolved once by name before the loop, so the query's column
            // order does not matter; a missing column throws.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int bssid = CursorUtil.getColumnIndexOrThrow(cursor, "bssid");
            int ssid = CursorUtil.getColumnIndexOrThrow(cursor, "ssid");
            int nickName = CursorUtil.getColumnIndexOrThrow(cursor, "nick_name");
            int type = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            List<TrustedWifiItems> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new TrustedWifiItems(cursor.getInt(id), cursor.getString(bssid), cursor.getString(ssid),
                        cursor.getString(nickName), cursor.getInt(type)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int getCount(String bssid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM trusted_wifi_items WHERE bssid = ?", 1);
        query.bindString(1, bssid);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // COUNT(*) always yields one row, so this is the number of rows with the BSSID: 0 when
            // none, 1 for a single trusted entry.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<String> getNickNameList() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT nick_name FROM trusted_wifi_items", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            List<String> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A row with a NULL nick_name adds null, so the list has one element per row and
                // may contain nulls.
                result.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Binds each argument to positions 1, 2 and so on in the order given, so callers must pass
     * them in the order the ? marks appear in the SQL; with no arguments nothing is bound. Returns
     * the rows changed, and rolls back if execution throws.
     */
    private int execute(SharedSQLiteStatement statement, String... args) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = statement.acquire();
        for (int i = 0; i < args.length; i++) {
            stmt.bindString(i + 1, args[i]);
        }
        this.__db.beginTransaction();
        try {
            int rows = stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return rows;
        } finally {
            this.__db.endTransaction();
            statement.release(stmt);
        }
    }

    @Override
    public int updateSecondaryName(String bssid, String nickName) {
        // The SQL is SET nick_name = ? WHERE bssid = ?, so nickName goes first; swapped, the
        // update would look up a row by its nickname. Returns 0 when no row has the BSSID.
        return execute(this.__preparedStmtOfUpdateSecondaryName, nickName, bssid);
    }

    @Override
    public int deleteItem(String bssid) {
        // Removes every row with this BSSID and returns how many there were.
        return execute(this.__preparedStmtOfDeleteItem, bssid);
    }

    @Override
    public void deleteAll() {
        // No arguments: the statement has no placeholders, and the returned count is dropped.
        execute(this.__preparedStmtOfDeleteAll);
    }
}
