/*
 * Room DAO implementation over `scan_complete_table`, with columns timestamp, summary text and
 * threat count. Insert, list delete and age-based delete each run inside a transaction. Each write
 * sets the transaction successful only when its statement completes, so an exception rolls the
 * change back in `endTransaction`. `getAllScanSummary` reads every row with a pooled query and
 * rebuilds one `ScanSummary` per row.
 */
package com.zenrivio.scansummarycontrol.room;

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
import java.util.List;

public final class ScanSummaryDao_Impl implements ScanSummaryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ScanSummary> __insertionAdapterOfScanSummary;

  private final EntityDeletionOrUpdateAdapter<ScanSummary> __deletionAdapterOfScanSummary;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldStatement;

  public ScanSummaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScanSummary = new EntityInsertionAdapter<ScanSummary>(__db) {
      @Override
      public String createQuery() {
        // A constraint conflict aborts the statement and the insert throws.
        return "INSERT OR ABORT INTO `scan_complete_table` (`scanCompleteTimeStamp`,`scanSummary`,`threatCount`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanSummary value) {
        // Parameters are 1-based and follow the column order in the INSERT.
        stmt.bindLong(1, value.getScanCompletedTime());
        // Null strings are bound as SQL NULL, so reads can return them as null.
        if (value.getScanCompleted() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScanCompleted());
        }
        if (value.getThreatCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThreatCount());
        }
      }
    };
    this.__deletionAdapterOfScanSummary = new EntityDeletionOrUpdateAdapter<ScanSummary>(__db) {
      @Override
      public String createQuery() {
        // Each entity deletes every row that has the same timestamp; its other fields are not
        // compared.
        return "DELETE FROM `scan_complete_table` WHERE `scanCompleteTimeStamp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScanSummary value) {
        stmt.bindLong(1, value.getScanCompletedTime());
      }
    };
    // A shared statement is compiled once and reused across calls through `acquire` and `release`.
    this.__preparedStmtOfDeleteOldStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM scan_complete_table WHERE scanCompleteTimeStamp <= time('now', '-30 day')";
        return _query;
      }
    };
  }

  @Override
  public void insertScanSummary(final ScanSummary scanSummary) {
    // Rejects calls made while a suspending transaction is active, since this blocking method
    // would run outside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScanSummary.insert(scanSummary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteScanSummary(final List<ScanSummary> summary) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per list element in the same transaction. An empty list deletes
      // nothing but still commits.
      __deletionAdapterOfScanSummary.handleMultiple(summary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteScanSummary() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in `finally`, so it returns for reuse even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldStatement.release(_stmt);
    }
  }

  @Override
  public List<ScanSummary> getAllScanSummary() {
    final String _sql = "SELECT * from scan_complete_table";
    // 0 means the query has no bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the result into memory, so the cursor reads straight from the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if a column is missing, which keeps a schema mismatch from being read silently.
      final int _cursorIndexOfScanCompletedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scanCompleteTimeStamp");
      final int _cursorIndexOfScanCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "scanSummary");
      final int _cursorIndexOfThreatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "threatCount");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<ScanSummary> _result = new ArrayList<ScanSummary>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScanSummary _item;
        final long _tmpScanCompletedTime;
        _tmpScanCompletedTime = _cursor.getLong(_cursorIndexOfScanCompletedTime);
        final String _tmpScanCompleted;
        // `isNull` checks keep stored NULLs as Java null instead of reading them as strings.
        if (_cursor.isNull(_cursorIndexOfScanCompleted)) {
          _tmpScanCompleted = null;
        } else {
          _tmpScanCompleted = _cursor.getString(_cursorIndexOfScanCompleted);
        }
        final String _tmpThreatCount;
        if (_cursor.isNull(_cursorIndexOfThreatCount)) {
          _tmpThreatCount = null;
        } else {
          _tmpThreatCount = _cursor.getString(_cursorIndexOfThreatCount);
        }
        _item = new ScanSummary(_tmpScanCompletedTime,_tmpScanCompleted,_tmpThreatCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to Room's pool, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This DAO uses no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
