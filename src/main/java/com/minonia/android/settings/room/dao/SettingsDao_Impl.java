/*
 * Persists name/value settings rows through Room, keeping a type int and a dirty int for each row.
 * The constructor builds an insert adapter, an update adapter keyed by _id, and two shared
 * statements: one clears dirty flags and the other empties the table. The write methods run these
 * inside explicit transactions, while getAllSettings reads every row back into Settings objects.
 * Every method takes a Continuation and returns Object, which lets Kotlin call them as suspend
 * functions.
 */
package com.minonia.android.settings.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.minonia.android.settings.room.entity.Settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SettingsDao_Impl implements SettingsDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Settings> __insertionAdapterOfSettings;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfResetDirtyForSetSettings;
    /**
     * Used by updateSettings; it matches rows by _id only, so every other column of the matched
     * row is overwritten with the entity's values.
     */
    private final EntityDeletionOrUpdateAdapter<Settings> __updateAdapterOfSettings;

    public SettingsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSettings = new EntityInsertionAdapter<Settings>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `settings` (`_id`,`name`,`value`,`type`,`dirty`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Settings value) {
                stmt.bindLong(1, value.get_id());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getValue() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getValue());
                }
                stmt.bindLong(4, value.getType());
                stmt.bindLong(5, value.getDirty());
            }
        };
        this.__updateAdapterOfSettings = new EntityDeletionOrUpdateAdapter<Settings>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation fail this statement and throw. An entity
                // whose _id matches no row changes nothing and raises no error.
                return "UPDATE OR ABORT `settings` SET `_id` = ?,`name` = ?,`value` = ?,`type` = ?,`dirty` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Settings value) {
                stmt.bindLong(1, value.get_id());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getValue() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getValue());
                }
                stmt.bindLong(4, value.getType());
                stmt.bindLong(5, value.getDirty());
                // The sixth placeholder is the WHERE key and reads the same get_id as the first,
                // so the SET keeps _id unchanged and an update never moves a row to another id.
                stmt.bindLong(6, value.get_id());
            }
        };
        this.__preparedStmtOfResetDirtyForSetSettings = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows whose dirty is exactly 1 are cleared; a row with dirty 2, for example,
                // keeps its value.
                return "UPDATE settings SET dirty = 0 WHERE dirty = 1";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every settings row is removed while the table
                // itself stays.
                return "DELETE FROM settings";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertSettings(final Settings settings, Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                long _result;
                SettingsDao_Impl.this.__db.beginTransaction();
                try {
                    // insertAndReturnId yields the SQLite row id of the written row, so an entity
                    // passed with _id 0 gets back the id the database assigned.
                    _result = SettingsDao_Impl.this.__insertionAdapterOfSettings.insertAndReturnId(settings);
                    SettingsDao_Impl.this.__db.setTransactionSuccessful();
                    return Long.valueOf(_result);
                } finally {
                    SettingsDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateSettings(final Settings settings, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SettingsDao_Impl.this.__db.beginTransaction();
                try {
                    // handle binds and runs the update once. Its affected-row count is not
                    // returned, so callers can't tell whether the _id existed.
                    SettingsDao_Impl.this.__updateAdapterOfSettings.handle(settings);
                    SettingsDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SettingsDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object resetDirtyForSetSettings(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire reuses the statement compiled for this SharedSQLiteStatement when no
                // other caller holds it. The finally block releases it after ending the
                // transaction so it can be used again.
                SupportSQLiteStatement _stmt = SettingsDao_Impl.this.__preparedStmtOfResetDirtyForSetSettings.acquire();
                SettingsDao_Impl.this.__db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows changed, which is ignored
                    // here.
                    _stmt.executeUpdateDelete();
                    SettingsDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SettingsDao_Impl.this.__db.endTransaction();
                    SettingsDao_Impl.this.__preparedStmtOfResetDirtyForSetSettings.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Same acquire, transaction and release order as resetDirtyForSetSettings; a
                // failure before setTransactionSuccessful leaves every row in place after
                // endTransaction.
                SupportSQLiteStatement _stmt = SettingsDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                SettingsDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    SettingsDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SettingsDao_Impl.this.__db.endTransaction();
                    SettingsDao_Impl.this.__preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllSettings(Continuation<? super List<Settings>> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM settings", 0);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag runs the read outside the transaction executor, and the pooled query is
        // released in finally after the cursor closes.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<Settings>>() {
            @Override
            public List<Settings> call() throws Exception {
                String string;
                String string2;
                Cursor _cursor = DBUtil.query(SettingsDao_Impl.this.__db, statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "dirty");
                    // The list is presized to the row count; an empty table gives an empty list.
                    List<Settings> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Unlike the mappings reads, _id is read as a long here, matching the long
                        // row id that insertSettings returns.
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            string = null;
                        } else {
                            String string3 = _cursor.getString(_cursorIndexOfName);
                            string = string3;
                        }
                        if (_cursor.isNull(_cursorIndexOfValue)) {
                            string2 = null;
                        } else {
                            String string4 = _cursor.getString(_cursorIndexOfValue);
                            string2 = string4;
                        }
                        // type and dirty are read as ints with no null check, unlike name and
                        // value, which become null when their column is NULL.
                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        int _tmpDirty = _cursor.getInt(_cursorIndexOfDirty);
                        _result.add(new Settings(_tmpId, string, string2, _tmpType, _tmpDirty));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }
}
