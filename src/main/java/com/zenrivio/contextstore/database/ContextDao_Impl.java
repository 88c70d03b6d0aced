/*
 * Runs the SQL for the tb_context table against a RoomDatabase. insert writes a batch through one
 * reusable insertion adapter, and clearContext runs one shared DELETE statement. The three reads
 * bind their arguments into a pooled RoomSQLiteQuery, query through DBUtil and map each cursor row
 * to a ContextEntity. Both statement helpers are built once in the constructor and tied to the
 * same database, which every method also uses for its transaction. Writes commit only after
 * setTransactionSuccessful, so a failure rolls back all of that call's work. Reads close the
 * cursor and release the pooled query in finally blocks, whether the mapping succeeds or throws.
 */
package com.zenrivio.contextstore.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the tb_context table. All methods are blocking and must run off the main thread;
 * writes run in explicit transactions.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContextDao_Impl implements ContextDao {
    // Database that every statement and transaction in this class runs against; set once by the
    // constructor.
    private final RoomDatabase __db;

    // Built once and reused by every insert call; its bind step maps one entity onto the six
    // placeholders of the INSERT.
    private final EntityInsertionAdapter<ContextEntity> __insertionAdapterOfContextEntity;

    // One compiled DELETE shared across calls; clearContext borrows it with acquire and returns it
    // with release.
    private final SharedSQLiteStatement __preparedStmtOfClearContext;

    public ContextDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfContextEntity = new EntityInsertionAdapter<ContextEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR REPLACE makes a row whose (key, source) pair already exists replace the old
                // row instead of failing. The placeholder order must match the bind indexes 1 to 6
                // below.
                return "INSERT OR REPLACE INTO `tb_context` (`key`,`source`,`value`,`createdTime`,`modifiedTime`,`encrypted`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ContextEntity entity) {
                // A null key, source, createdTime or modifiedTime is bound as NULL, which the NOT
                // NULL columns of tb_context reject, so such an entity makes the whole insert
                // throw.
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKey());
                }
                if (entity.getSource() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSource());
                }
                if (entity.getValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getValue());
                }
                if (entity.getCreatedTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCreatedTime());
                }
                if (entity.getModifiedTime() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getModifiedTime());
                }
                // Booleans are stored as 1 or 0 in the INTEGER column; the readers turn any
                // non-zero value back into true.
                final int _tmp = entity.getEncrypted() ? 1 : 0;
                statement.bindLong(6, _tmp);
            }
        };
        this.__preparedStmtOfClearContext = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM tb_context WHERE source = ?";
                return _query;
            }
        };
    }

    @Override
    public List<Long> insert(final List<ContextEntity> data) {
        // Throws if the current thread is inside a suspending Room transaction, where this
        // blocking call is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Row ids come back in the order of data. With REPLACE, a (key, source) pair that
            // appears twice in one list leaves the later row in place. An empty list writes
            // nothing and returns an empty list.
            final List<Long> _result = __insertionAdapterOfContextEntity.insertAndReturnIdsList(data);
            // Reached only if every row was written. An exception skips this line, so
            // endTransaction rolls back the whole batch, not just the failing row.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearContext(final String source) {
        __db.assertNotSuspendingTransaction();
        // Borrowed statement, returned in the outer finally even if binding the delete or running
        // it throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearContext.acquire();
        int _argIndex = 1;
        // A null source binds NULL, and source = NULL matches no row in SQL, so nothing is
        // deleted.
        if (source == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, source);
        }
        try {
            __db.beginTransaction();
            try {
                // Deletes every row of that source in one transaction; a source with no rows is
                // not an error, and the deleted count is discarded.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClearContext.release(_stmt);
        }
    }

    @Override
    public ContextEntity getValue(final String key, final String source) {
        final String _sql = "SELECT * FROM tb_context WHERE `key` = ? AND source = ?";
        // Pooled query sized for two arguments; it is released in the finally below so the pool
        // can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // As in clearContext, a null key or source matches no row, so the method then returns
        // null.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        _argIndex = 2;
        if (source == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, source);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name and the lookup throws if one is missing. A table
            // without any of the six columns therefore fails here instead of giving partial
            // entities.
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
            final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
            final ContextEntity _result;
            // Only the first row is read; because (key, source) is the primary key, there is at
            // most one. No matching row gives null.
            if (_cursor.moveToFirst()) {
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                final String _tmpCreatedTime;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmpCreatedTime = null;
                } else {
                    _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                }
                final String _tmpModifiedTime;
                if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
                    _tmpModifiedTime = null;
                } else {
                    _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
                }
                final boolean _tmpEncrypted;
                final int _tmp = _cursor.getInt(_cursorIndexOfEncrypted);
                _tmpEncrypted = _tmp != 0;
                _result = new ContextEntity(_tmpKey, _tmpSource, _tmpValue, _tmpCreatedTime, _tmpModifiedTime, _tmpEncrypted);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ContextEntity> getAllBasedOnSource(final String source) {
        final String _sql = "SELECT * FROM tb_context WHERE source = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (source == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, source);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
            final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
            // Presized to the row count so the list need not grow. A source with no rows yields an
            // empty list, never null.
            final List<ContextEntity> _result = new ArrayList<ContextEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ContextEntity _item;
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                final String _tmpCreatedTime;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmpCreatedTime = null;
                } else {
                    _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                }
                final String _tmpModifiedTime;
                if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
                    _tmpModifiedTime = null;
                } else {
                    _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
                }
                final boolean _tmpEncrypted;
                final int _tmp = _cursor.getInt(_cursorIndexOfEncrypted);
                _tmpEncrypted = _tmp != 0;
                _item = new ContextEntity(_tmpKey, _tmpSource, _tmpValue, _tmpCreatedTime, _tmpModifiedTime, _tmpEncrypted);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ContextEntity> getValuesForList(final List<String> keys, final String source) {
        // The IN list gets one placeholder per key because the number of keys is only known at
        // call time.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM tb_context WHERE `key` IN (");
        // A null keys list throws here. An empty list gives IN (), which SQLite accepts and which
        // matches nothing, so the result is empty.
        final int _inputSize = keys.size();
        // For keys ["a", "b"] this builds IN (?,?) AND source = ?, with three arguments: the keys
        // at 1 and 2 and the source at 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND source = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : keys) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The source always follows the keys, so its index is one past the last key.
        _argIndex = 1 + _inputSize;
        if (source == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, source);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfModifiedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTime");
            final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
            // Rows come back in no guaranteed order and only for keys that exist. A missing key is
            // simply absent, and a key listed twice does not duplicate its row.
            final List<ContextEntity> _result = new ArrayList<ContextEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ContextEntity _item;
                final String _tmpKey;
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _tmpKey = null;
                } else {
                    _tmpKey = _cursor.getString(_cursorIndexOfKey);
                }
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                final String _tmpCreatedTime;
                if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
                    _tmpCreatedTime = null;
                } else {
                    _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                }
                final String _tmpModifiedTime;
                if (_cursor.isNull(_cursorIndexOfModifiedTime)) {
                    _tmpModifiedTime = null;
                } else {
                    _tmpModifiedTime = _cursor.getString(_cursorIndexOfModifiedTime);
                }
                final boolean _tmpEncrypted;
                final int _tmp = _cursor.getInt(_cursorIndexOfEncrypted);
                _tmpEncrypted = _tmp != 0;
                _item = new ContextEntity(_tmpKey, _tmpSource, _tmpValue, _tmpCreatedTime, _tmpModifiedTime, _tmpEncrypted);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // The DAO uses no type converters; the database's getRequiredTypeConverters reports this empty
    // list for ContextDao.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
