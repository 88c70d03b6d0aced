/*
 * Stores and looks up rows of the mappings table through Room, turning each row into a Mappings
 * value with an int id, three nullable strings and an is_native int. Inserts go through one
 * insertion adapter built in the constructor and run inside a transaction. Each of the four
 * lookups binds a pooled query, runs it through CoroutinesRoom.execute, maps cursor columns by
 * name into the Mappings constructor, then closes the cursor and returns the query to the pool.
 * Every method takes a Continuation and returns Object, so Kotlin callers see them as suspend
 * functions.
 */
package com.minonia.android.settings.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.minonia.android.settings.room.entity.Mappings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MappingsDao_Impl implements MappingsDao {
    /**
     * The database that every adapter and query here runs against; it also supplies the
     * transaction calls that insertMappings uses.
     */
    private final RoomDatabase __db;
    /**
     * Built once and reused for every insert; it compiles the INSERT statement from createQuery
     * and fills it through bind.
     */
    private final EntityInsertionAdapter<Mappings> __insertionAdapterOfMappings;

    public MappingsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMappings = new EntityInsertionAdapter<Mappings>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `mappings` (`_id`,`mdn_number`,`f1_user_name`,`device_user_name`,`is_native`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Mappings value) {
                // Placeholders are 1-based and follow the column list above. Each of the three
                // string columns binds NULL when its property is null, so a null property is
                // stored as SQL NULL.
                stmt.bindLong(1, value.get_id());
                if (value.getMdn_number() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMdn_number());
                }
                if (value.getF1_user_name() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getF1_user_name());
                }
                if (value.getDevice_user_name() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDevice_user_name());
                }
                // is_native is bound as a plain integer, so whatever int the entity holds is
                // stored unchanged.
                stmt.bindLong(5, value.is_native());
            }
        };
    }

    /**
     * Returns an empty list because every field here maps straight to an SQLite integer or text
     * column.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertMappings(final Mappings mappings, Continuation<? super Unit> $completion) {
        // The true flag asks Room to run the callable on its transaction executor. The explicit
        // begin, set-successful and end calls wrap the insert, so a thrown exception skips
        // setTransactionSuccessful and endTransaction rolls the insert back.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MappingsDao_Impl.this.__db.beginTransaction();
                try {
                    MappingsDao_Impl.this.__insertionAdapterOfMappings.insert(mappings);
                    MappingsDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MappingsDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object findByMDNNumber(String mdn, Continuation<? super Mappings> continuation) {
        // acquire takes a pooled statement sized for one argument, and the finally block below
        // hands it back with release once the cursor is done. LIKE without wildcards in the
        // argument acts as an equality test that SQLite treats case-insensitively for ASCII. With
        // no ORDER BY, LIMIT 1 keeps whichever match SQLite returns first.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM mappings WHERE mdn_number LIKE ? LIMIT 1", 1);
        // A null mdn binds NULL, and mdn_number LIKE NULL is never true, so the lookup finds no
        // row and resolves to null.
        if (mdn == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, mdn);
        }
        // The signal goes to CoroutinesRoom.execute along with the callable. Because the flag is
        // false, the callable runs on Room's query executor rather than the transaction one.
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Mappings>() {
            @Override
            public Mappings call() throws Exception {
                String string;
                String string2;
                String string3;
                Mappings _result;
                // Columns are found by name, not position, and getColumnIndexOrThrow throws if the
                // result lacks any of the five, so a schema missing a column fails here instead of
                // filling the wrong fields.
                Cursor _cursor = DBUtil.query(MappingsDao_Impl.this.__db, statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfMdnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mdn_number");
                    int _cursorIndexOfF1UserName = CursorUtil.getColumnIndexOrThrow(_cursor, "f1_user_name");
                    int _cursorIndexOfDeviceUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_user_name");
                    int _cursorIndexOfIsNative = CursorUtil.getColumnIndexOrThrow(_cursor, "is_native");
                    // moveToFirst is false for an empty result, which makes the lookup resolve to
                    // null rather than throw; callers must handle a missing mapping.
                    if (_cursor.moveToFirst()) {
                        // _id is read as an int, so Mappings ids are limited to the Java int
                        // range.
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfMdnNumber)) {
                            string = null;
                        } else {
                            string = _cursor.getString(_cursorIndexOfMdnNumber);
                        }
                        if (_cursor.isNull(_cursorIndexOfF1UserName)) {
                            string2 = null;
                        } else {
                            string2 = _cursor.getString(_cursorIndexOfF1UserName);
                        }
                        if (_cursor.isNull(_cursorIndexOfDeviceUserName)) {
                            string3 = null;
                        } else {
                            string3 = _cursor.getString(_cursorIndexOfDeviceUserName);
                        }
                        int _tmpIsNative = _cursor.getInt(_cursorIndexOfIsNative);
                        // The constructor takes id, mdn_number, f1_user_name, device_user_name and
                        // is_native in that order, matching the variables read above.
                        _result = new Mappings(_tmpId, string, string2, string3, _tmpIsNative);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released, because release
                    // returns the statement to the shared pool, where another query may rebind it.
                    _cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findByDeviceUserName(String name, Continuation<? super Mappings> continuation) {
        // Same lookup as findByMDNNumber but on device_user_name. A name containing % or _ acts as
        // a LIKE wildcard, so 'a%' returns the first name starting with a.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM mappings WHERE device_user_name LIKE ? LIMIT 1", 1);
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Mappings>() {
            @Override
            public Mappings call() throws Exception {
                String string;
                String string2;
                String string3;
                Mappings _result;
                Cursor _cursor = DBUtil.query(MappingsDao_Impl.this.__db, statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfMdnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mdn_number");
                    int _cursorIndexOfF1UserName = CursorUtil.getColumnIndexOrThrow(_cursor, "f1_user_name");
                    int _cursorIndexOfDeviceUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_user_name");
                    int _cursorIndexOfIsNative = CursorUtil.getColumnIndexOrThrow(_cursor, "is_native");
                    if (_cursor.moveToFirst()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfMdnNumber)) {
                            string = null;
                        } else {
                            string = _cursor.getString(_cursorIndexOfMdnNumber);
                        }
                        if (_cursor.isNull(_cursorIndexOfF1UserName)) {
                            string2 = null;
                        } else {
                            string2 = _cursor.getString(_cursorIndexOfF1UserName);
                        }
                        if (_cursor.isNull(_cursorIndexOfDeviceUserName)) {
                            string3 = null;
                        } else {
                            string3 = _cursor.getString(_cursorIndexOfDeviceUserName);
                        }
                        int _tmpIsNative = _cursor.getInt(_cursorIndexOfIsNative);
                        _result = new Mappings(_tmpId, string, string2, string3, _tmpIsNative);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findById(int id, Continuation<? super Mappings> continuation) {
        // Exact equality on _id. bindLong widens the int to long, and an id with no row resolves
        // to null, as in the name lookups.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM mappings WHERE _id = ? LIMIT 1", 1);
        statement.bindLong(1, id);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Mappings>() {
            @Override
            public Mappings call() throws Exception {
                String string;
                String string2;
                String string3;
                Mappings _result;
                Cursor _cursor = DBUtil.query(MappingsDao_Impl.this.__db, statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfMdnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mdn_number");
                    int _cursorIndexOfF1UserName = CursorUtil.getColumnIndexOrThrow(_cursor, "f1_user_name");
                    int _cursorIndexOfDeviceUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_user_name");
                    int _cursorIndexOfIsNative = CursorUtil.getColumnIndexOrThrow(_cursor, "is_native");
                    if (_cursor.moveToFirst()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfMdnNumber)) {
                            string = null;
                        } else {
                            string = _cursor.getString(_cursorIndexOfMdnNumber);
                        }
                        if (_cursor.isNull(_cursorIndexOfF1UserName)) {
                            string2 = null;
                        } else {
                            string2 = _cursor.getString(_cursorIndexOfF1UserName);
                        }
                        if (_cursor.isNull(_cursorIndexOfDeviceUserName)) {
                            string3 = null;
                        } else {
                            string3 = _cursor.getString(_cursorIndexOfDeviceUserName);
                        }
                        int _tmpIsNative = _cursor.getInt(_cursorIndexOfIsNative);
                        _result = new Mappings(_tmpId, string, string2, string3, _tmpIsNative);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllMappings(Continuation<? super List<Mappings>> continuation) {
        // The query takes no arguments, so nothing is bound, and it returns every row with no
        // filter or ordering.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM mappings", 0);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<Mappings>>() {
            @Override
            public List<Mappings> call() throws Exception {
                String string;
                String string2;
                String string3;
                Cursor _cursor = DBUtil.query(MappingsDao_Impl.this.__db, statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfMdnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mdn_number");
                    int _cursorIndexOfF1UserName = CursorUtil.getColumnIndexOrThrow(_cursor, "f1_user_name");
                    int _cursorIndexOfDeviceUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "device_user_name");
                    int _cursorIndexOfIsNative = CursorUtil.getColumnIndexOrThrow(_cursor, "is_native");
                    // The list is presized from getCount so it rarely grows; an empty table yields
                    // an empty list, never null.
                    List<Mappings> _result = new ArrayList<>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row once,
                    // and each row's string columns get the same null check as in the single-row
                    // lookups.
                    while (_cursor.moveToNext()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfMdnNumber)) {
                            string = null;
                        } else {
                            String string4 = _cursor.getString(_cursorIndexOfMdnNumber);
                            string = string4;
                        }
                        if (_cursor.isNull(_cursorIndexOfF1UserName)) {
                            string2 = null;
                        } else {
                            String string5 = _cursor.getString(_cursorIndexOfF1UserName);
                            string2 = string5;
                        }
                        if (_cursor.isNull(_cursorIndexOfDeviceUserName)) {
                            string3 = null;
                        } else {
                            String string6 = _cursor.getString(_cursorIndexOfDeviceUserName);
                            string3 = string6;
                        }
                        int _tmpIsNative = _cursor.getInt(_cursorIndexOfIsNative);
                        // One new Mappings per row, so two rows with the same mdn_number both
                        // appear in the list.
                        _result.add(new Mappings(_tmpId, string, string2, string3, _tmpIsNative));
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
