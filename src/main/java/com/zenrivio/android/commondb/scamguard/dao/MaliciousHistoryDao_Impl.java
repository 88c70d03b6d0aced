/*
 * Stores and reads rows of the maliciousHistoryUrls table through Room. The constructor builds one
 * insert adapter and one shared delete statement over the given database, and later calls reuse
 * them. Both insertSms overloads and the timestamp delete each run inside their own transaction.
 * getSmsList maps every row back into a MaliciousHistoryUrEntity, highest messageId first. Each
 * DAO method first calls assertNotSuspendingTransaction, which rejects calls made inside a
 * coroutine-based Room transaction.
 */
package com.zenrivio.android.commondb.scamguard.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenrivio.android.commondb.scamguard.entity.MaliciousHistoryUrEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of MaliciousHistoryDao (what Room's annotation processor generates) over the maliciousHistoryUrls table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MaliciousHistoryDao_Impl implements MaliciousHistoryDao {
    // Database handle shared by the insert adapter, the delete statement and the query in
    // getSmsList; it supplies the transactions they run in.
    private final RoomDatabase __db;

    // Built once and shared by both insertSms overloads, so the INSERT text is compiled once and
    // reused.
    private final EntityInsertionAdapter<MaliciousHistoryUrEntity> __insertionAdapterOfMaliciousHistoryUrEntity;

    // acquire hands out the cached DELETE, or a fresh one while the cached one is in use, so two
    // callers never share bound arguments.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessagesFromHistoryTableOnTimeStamp;

    public MaliciousHistoryDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMaliciousHistoryUrEntity = new EntityInsertionAdapter<MaliciousHistoryUrEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid; a
                // nonzero id is written as given. OR ABORT makes an id that already exists fail
                // with a constraint error instead of replacing the row.
                return "INSERT OR ABORT INTO `maliciousHistoryUrls` (`id`,`messageId`,`mobileNumber`,`contactName`,`smsMessage`,`timeStamp`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final MaliciousHistoryUrEntity entity) {
                // Bind indexes follow the column order in createQuery. The text columns use
                // bindString with no null branch, so each of these getters must return a non-null
                // string.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getMessageId());
                statement.bindString(3, entity.getMobileNumber());
                statement.bindString(4, entity.getContactName());
                statement.bindString(5, entity.getSmsMessage());
                statement.bindLong(6, entity.getTimeStamp());
                statement.bindString(7, entity.getType());
            }
        };
        this.__preparedStmtOfDeleteAllMessagesFromHistoryTableOnTimeStamp = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The cutoff is inclusive: with 1000 bound, a row stamped 1000 is deleted and a
                // row stamped 1001 stays.
                final String _query = "DELETE FROM maliciousHistoryUrls WHERE timeStamp <= ?";
                return _query;
            }
        };
    }

    @Override
    public long insertSms(final MaliciousHistoryUrEntity item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId returns the rowid of the new row, which is the database-chosen id
            // when the entity's id was 0.
            final long _result = __insertionAdapterOfMaliciousHistoryUrEntity.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertSms(final List<MaliciousHistoryUrEntity> item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in under one transaction. If any item aborts,
            // setTransactionSuccessful is skipped and endTransaction rolls back, so none of the
            // list is kept. An empty list inserts nothing.
            __insertionAdapterOfMaliciousHistoryUrEntity.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllMessagesFromHistoryTableOnTimeStamp(final long timeStamp) {
        __db.assertNotSuspendingTransaction();
        // The argument is bound before the try. The outer finally returns the statement to the
        // shared holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessagesFromHistoryTableOnTimeStamp.acquire();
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
            __preparedStmtOfDeleteAllMessagesFromHistoryTableOnTimeStamp.release(_stmt);
        }
    }

    @Override
    public List<MaliciousHistoryUrEntity> getSmsList() {
        // Rows are ordered by messageId descending; rows with equal messageId have no defined
        // relative order.
        final String _sql = "SELECT * FROM maliciousHistoryUrls ORDER BY messageId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws IllegalArgumentException instead of reading the wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
            final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
            final int _cursorIndexOfSmsMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "smsMessage");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // The list is presized to the row count, and an empty table yields an empty list
            // rather than null.
            final List<MaliciousHistoryUrEntity> _result = new ArrayList<MaliciousHistoryUrEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MaliciousHistoryUrEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpMessageId;
                _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
                final String _tmpMobileNumber;
                _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
                final String _tmpContactName;
                _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
                final String _tmpSmsMessage;
                _tmpSmsMessage = _cursor.getString(_cursorIndexOfSmsMessage);
                final long _tmpTimeStamp;
                _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                // Constructor arguments follow the entity's own order, which matches the insert's
                // column order.
                _item = new MaliciousHistoryUrEntity(_tmpId, _tmpMessageId, _tmpMobileNumber, _tmpContactName, _tmpSmsMessage, _tmpTimeStamp, _tmpType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released in finally, so both happen even
            // if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Room reads this to learn which type converters this DAO depends on; it depends on none.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
