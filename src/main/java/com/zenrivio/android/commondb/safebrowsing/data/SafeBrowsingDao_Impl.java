/*
 * Stores and queries URL check records in the sbUrlEntity table through Room. The constructor
 * prepares one insertion adapter and one shared delete statement on the same RoomDatabase. Every
 * method blocks the calling thread. Writes run inside a transaction that commits only if the
 * statement completes. Reads borrow a pooled query, walk a cursor and release both in a finally
 * block. A row has four columns (id, url, isRisky stored as 0 or 1, and timestamp) and maps to and
 * from SbUrlEntity in that order.
 */
package com.zenrivio.android.commondb.safebrowsing.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenrivio.android.commondb.safebrowsing.entity.SbUrlEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of SafeBrowsingDao (what Room's annotation processor generates) over the sbUrlEntity table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SafeBrowsingDao_Impl implements SafeBrowsingDao {
    // Database that the adapter, the shared statement and the pooled queries all run against; it
    // also owns the transactions.
    private final RoomDatabase __db;

    // Built once per DAO instance, so the INSERT text is compiled lazily and reused for every
    // insertInToSbTable call.
    private final EntityInsertionAdapter<SbUrlEntity> __insertionAdapterOfSbUrlEntity;

    // A single compiled DELETE shared by all deleteAll calls; callers must acquire it before
    // binding and release it afterwards.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SafeBrowsingDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSbUrlEntity = new EntityInsertionAdapter<SbUrlEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite picks the key itself: an entity
                // with id 0 gets a new rowid, while id 7 is written as 7. OR ABORT makes a
                // constraint violation throw instead of replacing the existing row.
                return "INSERT OR ABORT INTO `sbUrlEntity` (`id`,`url`,`isRisky`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SbUrlEntity entity) {
                // Bind positions follow the column list above: 1 id, 2 url, 3 isRisky, 4
                // timestamp.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getUrl());
                // SQLite has no boolean type, so true is stored as 1 and false as 0; the isRisky =
                // 1 count and the reader below both depend on this encoding.
                final int _tmp = entity.isRisky() ? 1 : 0;
                statement.bindLong(3, _tmp);
                statement.bindLong(4, entity.getTimestamp());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The cutoff is inclusive: with 1000 bound, rows stamped 1000 and earlier are
                // deleted and later ones are kept, so the method prunes by age rather than
                // clearing the table.
                final String _query = "DELETE FROM sbUrlEntity where timestamp <= ?";
                return _query;
            }
        };
    }

    @Override
    public void insertInToSbTable(final SbUrlEntity sbrowsingUrl) {
        __db.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back before the exception propagates.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSbUrlEntity.insert(sbrowsingUrl);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll(final long timeStamp) {
        __db.assertNotSuspendingTransaction();
        // The bind happens before the try, so the outer finally is what returns the statement to
        // the shared slot even when the delete or the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, timeStamp);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public int getTotalUrlCount() {
        final String _sql = "SELECT Count(*) FROM sbUrlEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The cursor is read in place rather than copied, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) yields exactly one row even on an empty table, so an empty table reads as 0
            // here; the else branch only covers a cursor with no rows at all.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getMaliciousUrlCount() {
        // Counts only rows whose isRisky was bound as 1 on insert.
        final String _sql = "SELECT Count(*) FROM sbUrlEntity where isRisky = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<SbUrlEntity> getMaliciousUrlsListOnDates(final long startTimeStamp, final long endTimeStamp) {
        // BETWEEN is inclusive at both ends: start 100 and end 200 return rows stamped 100 through
        // 200, and start greater than end returns an empty list. This query has no isRisky filter.
        // timeStamp resolves to the timestamp column because SQLite compares identifiers
        // case-insensitively.
        final String _sql = "SELECT * FROM sbUrlEntity WHERE timeStamp BETWEEN ? AND ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startTimeStamp);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endTimeStamp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, so the loop does not depend on the
            // column order of SELECT *; a missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfIsRisky = CursorUtil.getColumnIndexOrThrow(_cursor, "isRisky");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            // Pre-sized to the row count so the list does not grow while rows are added.
            final List<SbUrlEntity> _result = new ArrayList<SbUrlEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SbUrlEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final boolean _tmpIsRisky;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRisky);
                // Any nonzero stored value reads back as true.
                _tmpIsRisky = _tmp != 0;
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item = new SbUrlEntity(_tmpId, _tmpUrl, _tmpIsRisky, _tmpTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed because every column maps to a long, a string or a
        // boolean.
        return Collections.emptyList();
    }
}
