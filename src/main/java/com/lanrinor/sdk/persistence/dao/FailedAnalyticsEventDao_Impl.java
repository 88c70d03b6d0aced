/*
 * Implements the failed-event DAO on a Room database: insertAll writes a batch of events, getAll
 * reads every row back, and deleteAll clears the table. The insert adapter and the delete
 * statement are built once in the constructor and reused on every call. The delete statement is
 * acquired and released around each use. Writes run in their own transaction, and all three
 * methods reject being called from inside a suspending transaction.
 */
package com.lanrinor.sdk.persistence.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrinor.sdk.persistence.entity.FailedAnalyticsEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FailedAnalyticsEventDao_Impl implements FailedAnalyticsEventDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<FailedAnalyticsEvent> __insertionAdapterOfFailedAnalyticsEvent;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public FailedAnalyticsEventDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfFailedAnalyticsEvent = new EntityInsertionAdapter<FailedAnalyticsEvent>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, FailedAnalyticsEvent failedAnalyticsEvent) {
                // Statement parameters are 1-based: 1 is key and 2 is value, matching the column
                // order of the insert query.
                supportSQLiteStatement.bindLong(1, failedAnalyticsEvent.getKey());
                if (failedAnalyticsEvent.getValue() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, failedAnalyticsEvent.getValue());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means an event whose key already exists overwrites the stored row
                // instead of failing the batch.
                return "INSERT OR REPLACE INTO `failed_analytics_event_table` (`key`,`value`) VALUES (?,?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM failed_analytics_event_table";
            }
        };
    }

    /**
     * No converters are needed because key and value map directly to INTEGER and TEXT.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public final void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired per call and released in finally, so it can be reused
        // even if the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override
    public final List<FailedAnalyticsEvent> getAll() {
        // Zero bind arguments; the pooled query object is released in the finally block together
        // with the cursor.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM failed_analytics_event_table", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and throw if a column
            // is missing.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "key");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "value");
            // Sized to the row count; an empty table yields an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // A NULL in the value column is read as null rather than as an empty string.
                arrayList.add(new FailedAnalyticsEvent(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public final void insertAll(List<FailedAnalyticsEvent> list) {
        this.__db.assertNotSuspendingTransaction();
        // The whole list is inserted in one transaction, so a failure part-way rolls back every
        // row of the batch.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFailedAnalyticsEvent.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
