/*
 * Keeps rows of timestamps in the totalScamCount table and answers listing and counting queries
 * over them through Room. The constructor prepares an insert adapter and a shared delete
 * statement, and later calls reuse them. Inserts and deletes each run in their own transaction.
 * Deletes remove rows stamped at or before a cutoff, while both reads take rows strictly after a
 * bound. A cutoff passed to both therefore splits the rows with no overlap.
 */
package com.zenrivio.android.commondb.scamguard.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenrivio.android.commondb.scamguard.entity.TotalScamCountEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of TotalCountDao (what Room's annotation processor generates) over the totalScamCount table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TotalCountDao_Impl implements TotalCountDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<TotalScamCountEntity> __insertionAdapterOfTotalScamCountEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteTotalCount;

    public TotalCountDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTotalScamCountEntity = new EntityInsertionAdapter<TotalScamCountEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif(?, 0) gives an id of 0 a fresh rowid. OR ABORT makes a nonzero id that
                // already exists fail with a constraint error.
                return "INSERT OR ABORT INTO `totalScamCount` (`id`,`timeStamp`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TotalScamCountEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTimeStamp());
            }
        };
        this.__preparedStmtOfDeleteTotalCount = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The cutoff is inclusive: with 500 bound, rows at 500 and below are deleted and a
                // row at 501 stays.
                final String _query = "DELETE FROM totalScamCount WHERE timeStamp <= ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final TotalScamCountEntity item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insert rather than insertAndReturnId is used, so the assigned rowid is discarded and
            // this overload returns nothing.
            __insertionAdapterOfTotalScamCountEntity.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final List<TotalScamCountEntity> totalScamCountEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The list is inserted all-or-nothing: an abort on any element leaves the transaction
            // unmarked, so endTransaction rolls back every element.
            __insertionAdapterOfTotalScamCountEntity.insert(totalScamCountEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteTotalCount(final long timeStamp) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTotalCount.acquire();
        int _argIndex = 1;
        // The argument is bound before the try; release in the outer finally runs even when the
        // delete or transaction fails.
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
            __preparedStmtOfDeleteTotalCount.release(_stmt);
        }
    }

    @Override
    public List<Long> getTotalList(final long configTimeStamp) {
        // The bound is strict: with configTimeStamp 1000, a row at 1000 is excluded and a row at
        // 1001 is returned.
        final String _sql = "SELECT timeStamp FROM totalScamCount WHERE timeStamp > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, configTimeStamp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
                // A NULL timeStamp becomes a null element rather than being skipped, so the list
                // size always equals the number of matching rows.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public long getTotalScannedMessagesCount(final long timeStamp) {
        // COUNT(*) returns one row even when nothing matches, giving 0. The moveToFirst fallback
        // of 0L only covers an empty cursor.
        final String _sql = "SELECT COUNT(*) FROM totalScamCount WHERE timeStamp > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, timeStamp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, because every column is a plain long.
        return Collections.emptyList();
    }
}
