/*
 * Implements ThreatHistoryDao over a Room database holding rows of threat_history_table, with
 * inserts, deletes by id, resolved-time updates by reference id, two existence checks and a
 * full-table read. Each write runs its statement inside a transaction that commits only if
 * setTransactionSuccessful is reached before endTransaction. Each read acquires a pooled
 * RoomSQLiteQuery and releases it together with its cursor in finally. The insert, delete and
 * update statements are built once in the constructor and reused, binding arguments by 1-based
 * position matching their placeholders.
 */
package com.zenrivio.threathistorycontrol.room;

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

public final class ThreatHistoryDao_Impl implements ThreatHistoryDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ThreatHistorySummary> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ThreatHistorySummary> deletionOrUpdateAdapter;

  private final SharedSQLiteStatement updateResolvedTimeStatement;

  public ThreatHistoryDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ThreatHistorySummary>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new id; a nonzero id is
        // stored as given, and with OR ABORT an id already present fails the insert.
        return "INSERT OR ABORT INTO `threat_history_table` (`id`,`threatType`,`threatRefId`,`detectedTimeStamp`,`resolvedTimeStamp`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThreatHistorySummary value) {
        // Positions 1 to 5 follow the column list in createQuery; null strings are bound with
        // bindNull because bindString does not accept null.
        stmt.bindLong(1, value.getId());
        if (value.getThreatType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getThreatType());
        }
        if (value.getThreatRefId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThreatRefId());
        }
        stmt.bindLong(4, value.getThreatDetectedTimestamp());
        stmt.bindLong(5, value.getThreatResolvedTimestamp());
      }
    };
    this.deletionOrUpdateAdapter = new EntityDeletionOrUpdateAdapter<ThreatHistorySummary>(database) {
      @Override
      public String createQuery() {
        // Only the id is bound, so any summary carrying a row's id deletes that row whatever its
        // other fields hold.
        return "DELETE FROM `threat_history_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThreatHistorySummary value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateResolvedTimeStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // LIKE without wildcards compares the text case-insensitively for ASCII in SQLite, and any
        // % or _ in the argument acts as a wildcard, so one call can update several rows.
        final String _query = "UPDATE threat_history_table SET resolvedTimeStamp=? WHERE threatRefId like ?";
        return _query;
      }
    };
  }

  /**
   * Empty because every column maps directly to a long, int or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertThreatHistory(ThreatHistorySummary summary) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(summary);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteThreatHistory(List<ThreatHistorySummary> summary) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element inside this one transaction, so an
      // exception midway rolls back every deletion in the list.
      deletionOrUpdateAdapter.handleMultiple(summary);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateThreatResolvedTime(String threatHash, long lastResolvedTime) {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in finally after
    // endTransaction, so later calls can reuse it even if the update throws.
    final SupportSQLiteStatement _stmt = updateResolvedTimeStatement.acquire();
    _stmt.bindLong(1, lastResolvedTime);
    if (threatHash == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, threatHash);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateResolvedTimeStatement.release(_stmt);
    }
  }

  @Override
  public boolean doesThreatRefIdExist(String threatRefId) {
    final String _sql = "SELECT * from threat_history_table WHERE threatRefId like ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (threatRefId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threatRefId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // The result is column 0 of the first matching row read as an int and tested for nonzero; no
      // matching row gives false.
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean doesThreatRefIdHasResolvedTimeStamp(String threatRefId) {
    // SQL evaluates AND before OR, so the filter is (threatRefId like ? and resolvedTimeStamp is
    // 0) or resolvedTimeStamp=''; true means some such row exists and its first column is nonzero.
    final String _sql = "SELECT * from threat_history_table where threatRefId like ? and resolvedTimeStamp is 0 or resolvedTimeStamp=''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (threatRefId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threatRefId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ThreatHistorySummary> getAllThreatHistory() {
    final String _sql = "SELECT * from threat_history_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are looked up by name, so the mapping does not depend on table column order; a
      // missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfThreatType = CursorUtil.getColumnIndexOrThrow(_cursor, "threatType");
      final int _cursorIndexOfThreatRefId = CursorUtil.getColumnIndexOrThrow(_cursor, "threatRefId");
      final int _cursorIndexOfThreatDetectedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "detectedTimeStamp");
      final int _cursorIndexOfThreatResolvedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "resolvedTimeStamp");
      // Presized from the row count, so an empty table returns an empty list rather than null.
      final List<ThreatHistorySummary> _result = new ArrayList<ThreatHistorySummary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThreatHistorySummary _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpThreatType;
        // Text columns keep SQL NULL as a Java null instead of a string.
        if (_cursor.isNull(_cursorIndexOfThreatType)) {
          _tmpThreatType = null;
        } else {
          _tmpThreatType = _cursor.getString(_cursorIndexOfThreatType);
        }
        final String _tmpThreatRefId;
        if (_cursor.isNull(_cursorIndexOfThreatRefId)) {
          _tmpThreatRefId = null;
        } else {
          _tmpThreatRefId = _cursor.getString(_cursorIndexOfThreatRefId);
        }
        final long _tmpThreatDetectedTimestamp;
        _tmpThreatDetectedTimestamp = _cursor.getLong(_cursorIndexOfThreatDetectedTimestamp);
        final long _tmpThreatResolvedTimestamp;
        _tmpThreatResolvedTimestamp = _cursor.getLong(_cursorIndexOfThreatResolvedTimestamp);
        _item = new ThreatHistorySummary(_tmpId,_tmpThreatType,_tmpThreatRefId,_tmpThreatDetectedTimestamp,_tmpThreatResolvedTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
