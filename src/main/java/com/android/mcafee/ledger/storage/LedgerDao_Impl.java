/*
 * Runs the LedgerDao operations against a RoomDatabase. Write statements and their bind code are
 * built once in the constructor and reused. bindItem and bindNullableString fill the seven columns
 * after id in the order the INSERT and UPDATE list them, and readItem maps a cursor row back,
 * turning SQL NULL into Java null. Each write runs in its own transaction, which commits only when
 * no exception escapes. Each read closes its cursor and releases its pooled query in finally.
 */
package com.android.mcafee.ledger.storage;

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
 * Room implementation of LedgerDao (what Room's annotation processor generates).
 */
public final class LedgerDao_Impl implements LedgerDao {
    /**
     * Owning database. Every method checks against it that the call is not inside a suspending
     * transaction before touching SQL.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LedgerItem> __insertionAdapterOfLedgerItem;

    private final EntityDeletionOrUpdateAdapter<LedgerItem> __deletionAdapterOfLedgerItem;

    private final EntityDeletionOrUpdateAdapter<LedgerItem> __updateAdapterOfLedgerItem;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public LedgerDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLedgerItem = new EntityInsertionAdapter<LedgerItem>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, so SQLite assigns the next AUTOINCREMENT
                // id. An item with id 0 gets a new row, while one with id 7 replaces row 7.
                return "INSERT OR REPLACE INTO `LedgerItem` (`id`,`state`,`value`,`type`,`default`,`timeInMillis`,`flags`,`extra`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LedgerItem entity) {
                statement.bindLong(1, entity.getId());
                // Parameters 2 to 8 follow the column list after id.
                bindItem(statement, entity, 2);
            }
        };
        this.__deletionAdapterOfLedgerItem = new EntityDeletionOrUpdateAdapter<LedgerItem>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `LedgerItem` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LedgerItem entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterOfLedgerItem = new EntityDeletionOrUpdateAdapter<LedgerItem>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // The id is bound twice, as the new value at 1 and as the WHERE key at 9, so a row
                // is matched and rewritten by its own id. An id that no row has updates nothing.
                return "UPDATE OR ABORT `LedgerItem` SET `id` = ?,`state` = ?,`value` = ?,`type` = ?,`default` = ?,`timeInMillis` = ?,`flags` = ?,`extra` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LedgerItem entity) {
                statement.bindLong(1, entity.getId());
                bindItem(statement, entity, 2);
                statement.bindLong(9, entity.getId());
            }
        };
        // Shared statements are compiled once and handed out by acquire, and each caller must
        // release what it acquired.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM LedgerItem";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM LedgerItem WHERE state = ?";
            }
        };
    }

    /** Binds the columns after the id, from [first] on. */
    private static void bindItem(SupportSQLiteStatement statement, LedgerItem entity, int first) {
        // state is a NOT NULL column and goes through bindString with no null check, so a
        // LedgerItem with a null state cannot be written.
        statement.bindString(first, entity.getState());
        bindNullableString(statement, first + 1, entity.getValue());
        bindNullableString(statement, first + 2, entity.getType());
        bindNullableString(statement, first + 3, entity.getDefault());
        statement.bindLong(first + 4, entity.getTimeInMillis());
        // flags is a nullable Long. bindLong would unbox it, so null gets an explicit bindNull.
        if (entity.getFlags() == null) {
            statement.bindNull(first + 5);
        } else {
            statement.bindLong(first + 5, entity.getFlags());
        }
        bindNullableString(statement, first + 6, entity.getExtra());
    }

    private static void bindNullableString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public List<Long> insert(final LedgerItem... obj) {
        __db.assertNotSuspendingTransaction();
        // The insert and its id list form one transaction. If any item fails, endTransaction runs
        // without setTransactionSuccessful and rolls back all of them.
        __db.beginTransaction();
        try {
            // One row id per item, in argument order.
            final List<Long> _result = __insertionAdapterOfLedgerItem.insertAndReturnIdsList(obj);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insert(final List<LedgerItem> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final List<Long> _result = __insertionAdapterOfLedgerItem.insertAndReturnIdsList(items);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insert(final LedgerItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfLedgerItem.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int update(final LedgerItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is 0 when no row has the item's id.
            final int _total = __updateAdapterOfLedgerItem.handle(item);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final LedgerItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes by id only, without comparing the item's other fields. Because id is the
            // primary key, the result is 0 or 1.
            final int _total = __deletionAdapterOfLedgerItem.handle(item);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in the outer
        // finally, after the transaction has ended. This returns it to the pool even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int delete(final String stateValue) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        // bindString does not take null, so a null stateValue fails here before any transaction
        // begins.
        _stmt.bindString(1, stateValue);
        try {
            __db.beginTransaction();
            try {
                // Returns how many rows had this state. All of them are removed.
                final int _result = _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public LedgerItem get(final String stateValue) {
        // Pooled query with one argument, returned to the pool by release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LedgerItem WHERE state = ? LIMIT 1", 1);
        _statement.bindString(1, stateValue);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory, so it stays tied to the database until
        // the finally closes it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // An empty result gives null, not an exception.
            return _cursor.moveToFirst() ? readItem(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<LedgerItem> getAllItems() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LedgerItem", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getCount sizes the list up front. An empty table gives an empty list, never null.
            final List<LedgerItem> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(readItem(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private static LedgerItem readItem(Cursor _cursor) {
        // Column positions are looked up by name for each row, and a missing column throws
        // IllegalArgumentException.
        final int id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int state = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
        final int value = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
        final int type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int dflt = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
        final int time = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInMillis");
        final int flags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
        final int extra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
        // state and timeInMillis are NOT NULL and are read directly. The nullable columns are
        // checked first because getLong on NULL gives 0, which would blur the difference between
        // no flags and flags of 0.
        return new LedgerItem(_cursor.getLong(id), _cursor.getString(state),
                _cursor.isNull(value) ? null : _cursor.getString(value),
                _cursor.isNull(type) ? null : _cursor.getString(type),
                _cursor.isNull(dflt) ? null : _cursor.getString(dflt),
                _cursor.getLong(time),
                _cursor.isNull(flags) ? null : _cursor.getLong(flags),
                _cursor.isNull(extra) ? null : _cursor.getString(extra));
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, since every column maps directly to a String, long or
        // Long.
        return Collections.emptyList();
    }
}
