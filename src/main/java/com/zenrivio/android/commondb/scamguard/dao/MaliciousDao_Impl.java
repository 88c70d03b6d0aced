/*
 * Reads and writes the maliciousUrls table of the scam database, mapping its eleven columns to and
 * from MaliciousUrlEntity. The constructor prepares one insertion adapter and two shared DELETE
 * statements. Methods with a varying number of arguments build and compile their SQL on each call.
 * Every method runs on the caller's thread. Writes open a transaction and commit only when the
 * statement completes, rolling back otherwise. Reads borrow a pooled RoomSQLiteQuery, bind
 * arguments by position, convert cursor rows into entities, longs or strings, and close and
 * release in a finally block. Time filters compare the stored timeStamp against the caller's
 * millisecond value, with strict or inclusive bounds depending on the method.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenrivio.android.commondb.scamguard.entity.MaliciousUrlEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Room implementation of MaliciousDao (what Room's annotation processor generates) over the maliciousUrls table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MaliciousDao_Impl implements MaliciousDao {
    // Database that owns the transactions and supplies connections for every method.
    private final RoomDatabase __db;

    // Compiled once and shared by insertSms and insertSmsList.
    private final EntityInsertionAdapter<MaliciousUrlEntity> __insertionAdapterOfMaliciousUrlEntity;

    // Reused DELETE for a single message id; acquired per call and released in finally.
    private final SharedSQLiteStatement __preparedStmtOfDeleteMessageOnMessageId;

    // Reused DELETE for the timestamp cutoff used by deleteAllMessages.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

    public MaliciousDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMaliciousUrlEntity = new EntityInsertionAdapter<MaliciousUrlEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif sends an id of 0 as NULL, so AUTOINCREMENT assigns the next key. A
                // nonzero id that already exists makes OR ABORT throw instead of overwriting the
                // row.
                return "INSERT OR ABORT INTO `maliciousUrls` (`id`,`messageId`,`mobileNumber`,`contactName`,`smsMessage`,`timeStamp`,`type`,`scamToken`,`isFullMessageApi`,`score`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final MaliciousUrlEntity entity) {
                // Bind positions 1 to 11 follow the column list in createQuery; adding a column
                // means updating both the list and these indexes together.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getMessageId());
                statement.bindString(3, entity.getMobileNumber());
                statement.bindString(4, entity.getContactName());
                statement.bindString(5, entity.getSmsMessage());
                statement.bindLong(6, entity.getTimeStamp());
                statement.bindString(7, entity.getType());
                statement.bindString(8, entity.getScamToken());
                // The boolean is stored as 1 or 0 in the INTEGER column.
                final int _tmp = entity.isFullMessageApi() ? 1 : 0;
                statement.bindLong(9, _tmp);
                statement.bindString(10, entity.getScore());
                statement.bindString(11, entity.getSource());
            }
        };
        this.__preparedStmtOfDeleteMessageOnMessageId = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM maliciousUrls WHERE messageId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM maliciousUrls WHERE timeStamp <= ?";
                return _query;
            }
        };
    }

    @Override
    public long insertSms(final MaliciousUrlEntity item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The id is captured before commit; if the insert throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back.
            final long _result = __insertionAdapterOfMaliciousUrlEntity.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertSmsList(final List<MaliciousUrlEntity> item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfMaliciousUrlEntity.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteMessageOnMessageId(final long messageId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageOnMessageId.acquire();
        int _argIndex = 1;
        // The id is bound before the try, and the outer finally releases the statement even if the
        // delete fails.
        _stmt.bindLong(_argIndex, messageId);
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
            __preparedStmtOfDeleteMessageOnMessageId.release(_stmt);
        }
    }

    @Override
    public void deleteAllMessages(final long timeStamp) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages.acquire();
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
            __preparedStmtOfDeleteAllMessages.release(_stmt);
        }
    }

    @Override
    public void deleteOnTimeStamps(final Set<Long> timeStamps) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM maliciousUrls WHERE timeStamp IN (");
        final int _inputSize = timeStamps.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binds in the set's iteration order, which matches the placeholders one to one. A null
        // element is bound as NULL, and NULL matches no row in an IN test.
        for (Long _item : timeStamps) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The transaction starts only after all values are bound, so a binding failure leaves the
        // database untouched.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<MaliciousUrlEntity> getSmsList(final long thirtyDaysAgoMillis) {
        final String _sql = "SELECT * FROM maliciousUrls WHERE timestamp > ? ORDER BY timeStamp DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, thirtyDaysAgoMillis);
        __db.assertNotSuspendingTransaction();
        // Reads in place without copying the cursor, and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once per query and throw if a column is
            // absent, so SELECT * column order does not matter.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
            final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
            final int _cursorIndexOfSmsMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "smsMessage");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfScamToken = CursorUtil.getColumnIndexOrThrow(_cursor, "scamToken");
            final int _cursorIndexOfIsFullMessageApi = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullMessageApi");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            // Pre-sized to the cursor's row count.
            final List<MaliciousUrlEntity> _result = new ArrayList<MaliciousUrlEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MaliciousUrlEntity _item;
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
                final String _tmpScamToken;
                _tmpScamToken = _cursor.getString(_cursorIndexOfScamToken);
                final boolean _tmpIsFullMessageApi;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFullMessageApi);
                // Any nonzero stored value maps to true.
                _tmpIsFullMessageApi = _tmp != 0;
                final String _tmpScore;
                _tmpScore = _cursor.getString(_cursorIndexOfScore);
                final String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                _item = new MaliciousUrlEntity(_tmpId, _tmpMessageId, _tmpMobileNumber, _tmpContactName, _tmpSmsMessage, _tmpTimeStamp, _tmpType, _tmpScamToken, _tmpIsFullMessageApi, _tmpScore, _tmpSource);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<MaliciousUrlEntity> getSmsList(final long thirtyDaysAgoMillis, final String smsType) {
        // Same strict lower bound as the one-argument overload, but limited to the given type and
        // ordered by messageId descending rather than by time.
        final String _sql = "SELECT * FROM maliciousUrls WHERE timestamp > ? and type =? ORDER BY messageId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, thirtyDaysAgoMillis);
        _argIndex = 2;
        // The type must match the stored text exactly; SQLite's default = comparison is
        // case-sensitive.
        _statement.bindString(_argIndex, smsType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
            final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
            final int _cursorIndexOfSmsMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "smsMessage");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfScamToken = CursorUtil.getColumnIndexOrThrow(_cursor, "scamToken");
            final int _cursorIndexOfIsFullMessageApi = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullMessageApi");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final List<MaliciousUrlEntity> _result = new ArrayList<MaliciousUrlEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MaliciousUrlEntity _item;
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
                final String _tmpScamToken;
                _tmpScamToken = _cursor.getString(_cursorIndexOfScamToken);
                final boolean _tmpIsFullMessageApi;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFullMessageApi);
                // Stored 0 maps to false, and anything else maps to true.
                _tmpIsFullMessageApi = _tmp != 0;
                final String _tmpScore;
                _tmpScore = _cursor.getString(_cursorIndexOfScore);
                final String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                _item = new MaliciousUrlEntity(_tmpId, _tmpMessageId, _tmpMobileNumber, _tmpContactName, _tmpSmsMessage, _tmpTimeStamp, _tmpType, _tmpScamToken, _tmpIsFullMessageApi, _tmpScore, _tmpSource);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Long> getMaliciousIds(final long targetTimeStamp, final String smsType) {
        final String _sql = "SELECT messageId FROM maliciousUrls WHERE timeStamp >= ? and type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, targetTimeStamp);
        _argIndex = 2;
        _statement.bindString(_argIndex, smsType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
                // messageId is NOT NULL in the schema, so this branch yields null only if the
                // stored data breaks that constraint.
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
    public MaliciousUrlEntity getMaliciousSmsDataOnMessageId(final long messageId) {
        final String _sql = "SELECT * FROM maliciousUrls WHERE messageId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, messageId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
            final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
            final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
            final int _cursorIndexOfSmsMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "smsMessage");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfScamToken = CursorUtil.getColumnIndexOrThrow(_cursor, "scamToken");
            final int _cursorIndexOfIsFullMessageApi = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullMessageApi");
            final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final MaliciousUrlEntity _result;
            // moveToFirst is false on an empty result, which leads to the null return below.
            if (_cursor.moveToFirst()) {
                final MaliciousUrlEntity _item;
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
                final String _tmpScamToken;
                _tmpScamToken = _cursor.getString(_cursorIndexOfScamToken);
                final boolean _tmpIsFullMessageApi;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFullMessageApi);
                _tmpIsFullMessageApi = _tmp != 0;
                final String _tmpScore;
                _tmpScore = _cursor.getString(_cursorIndexOfScore);
                final String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                _item = new MaliciousUrlEntity(_tmpId, _tmpMessageId, _tmpMobileNumber, _tmpContactName, _tmpSmsMessage, _tmpTimeStamp, _tmpType, _tmpScamToken, _tmpIsFullMessageApi, _tmpScore, _tmpSource);
                _result = _item;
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
    public String getScamTokenOnMsgId(final long messageId) {
        final String _sql = "SELECT scamToken FROM maliciousUrls WHERE messageId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, messageId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                // Kept for a NULL value in the column, although the schema declares scamToken NOT
                // NULL.
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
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
    public List<Long> getSmsTimeStampList(final String smsType) {
        final String _sql = "SELECT timeStamp FROM maliciousUrls where type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, smsType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Long _item;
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
    public long getTotalScamMsgCount(final long timeStamp) {
        final String _sql = "SELECT COUNT(*) FROM maliciousUrls WHERE timeStamp > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, timeStamp);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                // Read as a long to match the method's return type, so no int narrowing happens.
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
        // No converters are needed because every column maps to a long, a boolean or a string.
        return Collections.emptyList();
    }
}
