/*
 * Room's implementation of SipEventDao over the sip_event table, whose rows hold four nullable
 * text columns: uid, event name, module name and payload. Inserts use INSERT OR REPLACE, so a new
 * row takes the place of any row it conflicts with. Deletions either match by uid or clear the
 * table, and fetchEvents reads at most 500 rows. The constructor prepares one insertion adapter,
 * one deletion adapter and one shared DELETE statement, and the methods reuse them.
 */
package com.minonia.android.analytics.service.sip.event.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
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
 * Room DAO for the sip_event table. All methods are blocking and must run off the main thread;
 * writes run in explicit transactions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SipEventDao_Impl implements SipEventDao {
    // Every statement and transaction in this class runs against this database.
    private final RoomDatabase __db;

    // Binds an entity's four fields to the INSERT's four placeholders in column order.
    private final EntityInsertionAdapter<SipEventCacheEntity> __insertionAdapterOfSipEventCacheEntity;

    // Binds only the uid, so deletion matches rows by uid alone, whatever the other fields hold.
    private final EntityDeletionOrUpdateAdapter<SipEventCacheEntity> __deletionAdapterOfSipEventCacheEntity;

    // acquire hands out the cached compiled statement when it is free, and release returns it.
    private final SharedSQLiteStatement __preparedStmtOfDeleteEvents;

    public SipEventDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSipEventCacheEntity = new EntityInsertionAdapter<SipEventCacheEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // The placeholder order must match bind indices 1 to 4 below.
                return "INSERT OR REPLACE INTO `sip_event` (`uid`,`event_name`,`module_name`,`event_payload`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SipEventCacheEntity entity) {
                // Null fields are bound as SQL NULL, because bindString does not accept a null
                // value.
                if (entity.getUid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUid());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getModuleName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getModuleName());
                }
                if (entity.getPayload() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPayload());
                }
            }
        };
        this.__deletionAdapterOfSipEventCacheEntity = new EntityDeletionOrUpdateAdapter<SipEventCacheEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `sip_event` WHERE `uid` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SipEventCacheEntity entity) {
                // A null uid binds NULL, and "uid = NULL" is never true in SQL, so such an entity
                // deletes nothing.
                if (entity.getUid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUid());
                }
            }
        };
        this.__preparedStmtOfDeleteEvents = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // There is no WHERE clause, so every row is removed.
                final String _query = "DELETE FROM sip_event";
                return _query;
            }
        };
    }

    @Override
    public void insertSipEvent(final SipEventCacheEntity sipEventEntity) {
        // Room throws here if the call comes from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Writes one row per call, and a replaced conflict still counts as success.
            __insertionAdapterOfSipEventCacheEntity.insert(sipEventEntity);
            // Without this marker, endTransaction would roll the insert back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs even if the insert throws; the marker is then never set, so the insert is
            // rolled back.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteEvents(final List<SipEventCacheEntity> sipEvents) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the DELETE once per entity inside this single transaction, so either all of the
            // deletes commit or, on a failure, none do. An empty list runs no statement and
            // commits an empty transaction.
            __deletionAdapterOfSipEventCacheEntity.handleMultiple(sipEvents);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteEvents() {
        __db.assertNotSuspendingTransaction();
        // Acquired outside the transaction and released in the outer finally, so the statement
        // goes back to the cache even if beginTransaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvents.acquire();
        try {
            __db.beginTransaction();
            try {
                // The count of deleted rows that this call returns is discarded.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteEvents.release(_stmt);
        }
    }

    @Override
    public List<SipEventCacheEntity> fetchEvents() {
        // With no ORDER BY, up to 500 rows come back in whatever order SQLite returns them.
        // Emptying a 1200-row table takes three fetch-and-delete rounds: 500, 500, then 200.
        final String _sql = "Select * FROM sip_event LIMIT 500";
        // The query has zero bind arguments, and the query object goes back to Room's pool in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name, and the lookup throws if the table lacks
            // any of the four columns.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "event_name");
            final int _cursorIndexOfModuleName = CursorUtil.getColumnIndexOrThrow(_cursor, "module_name");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "event_payload");
            // Sized to the row count, so an empty table gives an empty list, never null.
            final List<SipEventCacheEntity> _result = new ArrayList<SipEventCacheEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SipEventCacheEntity _item;
                final String _tmpUid;
                // Each column is null-checked so that SQL NULL becomes a Java null instead of a
                // read on a null column.
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpModuleName;
                if (_cursor.isNull(_cursorIndexOfModuleName)) {
                    _tmpModuleName = null;
                } else {
                    _tmpModuleName = _cursor.getString(_cursorIndexOfModuleName);
                }
                final String _tmpPayload;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmpPayload = null;
                } else {
                    _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                }
                // Arguments follow the constructor's order: uid, name, module name, payload.
                _item = new SipEventCacheEntity(_tmpUid, _tmpName, _tmpModuleName, _tmpPayload);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, because every column maps to a plain String.
        return Collections.emptyList();
    }
}
