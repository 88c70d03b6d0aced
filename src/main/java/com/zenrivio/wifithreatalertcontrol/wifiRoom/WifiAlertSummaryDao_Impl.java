/*
 * Implements WifiAlertSummaryDao against Room for wifi_alerts_table. Each row holds a received
 * date, stored as a timestamp through DateConverters, plus received and ignored counts. Every
 * write first asserts it is not inside a suspending transaction, then runs in its own transaction.
 * Work is committed only if setTransactionSuccessful runs before endTransaction, so an exception
 * rolls it back. Reads and updates release their pooled statements and close cursors in finally
 * blocks.
 */
package com.zenrivio.wifithreatalertcontrol.wifiRoom;

import android.database.Cursor;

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
import java.util.Date;
import java.util.List;

public final class WifiAlertSummaryDao_Impl implements WifiAlertSummaryDao {
    private final RoomDatabase database;

    /**
     * Converts Date to a Long timestamp and back. A null Date is bound as SQL NULL and read back
     * as null.
     */
    private final DateConverters dateConverters = new DateConverters();

    private final EntityInsertionAdapter<WifiAlertSummary> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<WifiAlertSummary> deletionOrUpdateAdapter;

    private final SharedSQLiteStatement updateReceivedCountStatement;

    private final SharedSQLiteStatement updateIgnoredCountStatement;

    public WifiAlertSummaryDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<WifiAlertSummary>(database) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE skips, without an error, a row that would break a table
                // constraint, so an existing row's counts are not overwritten.
                return "INSERT OR IGNORE INTO `wifi_alerts_table` (`wifiAlertReceivedDate`,`wifiAlertReceivedCount`,`wifiAlertIgnoredCount`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WifiAlertSummary value) {
                final Long _tmp;
                _tmp = dateConverters.dateToTimestamp(value.getWifiAlertReceivedDate());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, _tmp);
                }
                stmt.bindLong(2, value.getWifiAlertReceivedCount());
                stmt.bindLong(3, value.getWifiAlertIgnoredCount());
            }
        };
        this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<WifiAlertSummary>(database) {
            @Override
            public String createQuery() {
                // Deletion matches on the date column alone, so every row whose date equals a
                // given entity's date is removed.
                return "DELETE FROM `wifi_alerts_table` WHERE `wifiAlertReceivedDate` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, WifiAlertSummary value) {
                final Long _tmp;
                _tmp = dateConverters.dateToTimestamp(value.getWifiAlertReceivedDate());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, _tmp);
                }
            }
        };
        // These update statements are compiled once and reused. Each acquire must be paired with a
        // release.
        this.updateReceivedCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE wifi_alerts_table SET wifiAlertReceivedCount=? WHERE wifiAlertReceivedDate like ?";
                return _query;
            }
        };
        this.updateIgnoredCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE wifi_alerts_table SET wifiAlertIgnoredCount=? WHERE wifiAlertReceivedDate like ?";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because DateConverters is created directly in this class rather than
     * supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteWifiAlertEvents(List<WifiAlertSummary> wifiAlertSummary) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple runs the delete statement once per list element inside the single
            // transaction, so a failure part-way rolls back the earlier deletes too.
            deletionOrUpdateAdapter.handleMultiple(wifiAlertSummary);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<WifiAlertSummary> getAllWifiAlerts() {
        final String _sql = "SELECT * from wifi_alerts_table";
        // The query object comes from a pool with zero bind arguments and is handed back by
        // release in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // getColumnIndexOrThrow fails immediately if the table lacks a column, rather than
            // later reading a wrong index.
            final int _cursorIndexOfWifiAlertReceivedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiAlertReceivedDate");
            final int _cursorIndexOfWifiAlertReceivedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiAlertReceivedCount");
            final int _cursorIndexOfWifiAlertIgnoredCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiAlertIgnoredCount");
            // The list is sized to the row count. An empty table yields an empty list, never null.
            final List<WifiAlertSummary> _result = new ArrayList<WifiAlertSummary>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final WifiAlertSummary _item;
                final Date _tmpWifiAlertReceivedDate;
                final Long _tmp;
                // A NULL date column becomes a null Date, while counts are read with getInt.
                if (_cursor.isNull(_cursorIndexOfWifiAlertReceivedDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfWifiAlertReceivedDate);
                }
                _tmpWifiAlertReceivedDate = dateConverters.fromTimestamp(_tmp);
                final int _tmpWifiAlertReceivedCount;
                _tmpWifiAlertReceivedCount = _cursor.getInt(_cursorIndexOfWifiAlertReceivedCount);
                final int _tmpWifiAlertIgnoredCount;
                _tmpWifiAlertIgnoredCount = _cursor.getInt(_cursorIndexOfWifiAlertIgnoredCount);
                _item = new WifiAlertSummary(_tmpWifiAlertReceivedDate,_tmpWifiAlertReceivedCount,_tmpWifiAlertIgnoredCount);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertWifiAlertDate(WifiAlertSummary wifiAlertTableDate) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(wifiAlertTableDate);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public boolean isAlertDateSame(Date date) {
        final String _sql = "SELECT * from wifi_alerts_table where wifiAlertReceivedDate like ?";
        // One bind slot, filled with the date's timestamp or NULL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final Long _tmp;
        _tmp = dateConverters.dateToTimestamp(date);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Only the first matching row is read. The method returns true when such a row exists
            // and its first column is non-zero. With no match, for example a date never inserted,
            // it returns false.
            if(_cursor.moveToFirst()) {
                final int _result;
                _result = _cursor.getInt(0);
                return _result != 0;
            } else {
                return false;
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateAlertIgnoredCount(int ignoredCount, Date date) {
        database.assertNotSuspendingTransaction();
        // Arguments are bound before the transaction begins: slot 1 is the new count and slot 2
        // the date.
        final SupportSQLiteStatement _stmt = updateIgnoredCountStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ignoredCount);
        _argIndex = 2;
        final Long _tmp;
        _tmp = dateConverters.dateToTimestamp(date);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        database.beginTransaction();
        try {
            // Every row whose date matches is updated, and the affected-row count is discarded.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The statement goes back to the pool after endTransaction, even when the update
            // throws.
            updateIgnoredCountStatement.release(_stmt);
        }
    }

    /**
     * Same flow as updateAlertIgnoredCount, but it writes wifiAlertReceivedCount using the other
     * shared statement.
     */
    @Override
    public void updateAlertReceivedCount(int receivedCount,Date date) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateReceivedCountStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, receivedCount);
        _argIndex = 2;
        final Long _tmp;
        _tmp = dateConverters.dateToTimestamp(date);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateReceivedCountStatement.release(_stmt);
        }
    }
}
