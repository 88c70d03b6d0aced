/*
 * Room DAO implementation for dfd_scanned_table, built on one shared RoomDatabase. addRecord
 * inserts or replaces one row, deleteAllRecords empties the table, and getAllRecords reads every
 * row back into DFDScannedInfo objects. Both writes run inside their own transaction.
 */
package com.zenrivio.android.commondb.dfd.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenrivio.android.sdk.commondb.model.DFDScannedInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DFDScannedInfoDao_Impl implements DFDScannedInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DFDScannedInfo> __insertionAdapterOfDFDScannedInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public DFDScannedInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDFDScannedInfo = new EntityInsertionAdapter<DFDScannedInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id. For example, id
        // 0 inserts a fresh row, while id 5 replaces any existing row with id 5 because of OR
        // REPLACE.
        return "INSERT OR REPLACE INTO `dfd_scanned_table` (`id`,`start_time`,`end_time`,`video_scanned_time_in_seconds`,`no_of_deepfake_detected`,`package_name`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DFDScannedInfo entity) {
        // Bind positions 1 to 6 must follow the column order in the INSERT text. The nullable
        // fields bind NULL when absent, while id and the deepfake count are always bound as
        // numbers.
        statement.bindLong(1, entity.getId());
        if (entity.getStartTime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getStartTime());
        }
        if (entity.getEndTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEndTime());
        }
        if (entity.getVideoScannedTime() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getVideoScannedTime());
        }
        statement.bindLong(5, entity.getDeepfakeDetected());
        if (entity.getPackageName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPackageName());
        }
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM dfd_scanned_table";
        return _query;
      }
    };
  }

  @Override
  public void addRecord(final DFDScannedInfo recorder) {
    __db.assertNotSuspendingTransaction();
    // The insert and the success flag sit inside try/finally. If insert throws, endTransaction
    // runs without setTransactionSuccessful, and the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDFDScannedInfo.insert(recorder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRecords() {
    __db.assertNotSuspendingTransaction();
    // The prepared statement is shared. It is released in the outer finally so that it is returned
    // even when the delete or the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllRecords.release(_stmt);
    }
  }

  @Override
  public List<DFDScannedInfo> getAllRecords() {
    final String _sql = "SELECT * FROM dfd_scanned_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name rather than position, and a missing column throws. The
      // lookups therefore do not depend on the column order that SELECT * returns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfVideoScannedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "video_scanned_time_in_seconds");
      final int _cursorIndexOfDeepfakeDetected = CursorUtil.getColumnIndexOrThrow(_cursor, "no_of_deepfake_detected");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
      // The list is sized from the row count, and an empty table gives an empty list.
      final List<DFDScannedInfo> _result = new ArrayList<DFDScannedInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DFDScannedInfo _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final Long _tmpVideoScannedTime;
        // A NULL scan time stays null in the Long, where a plain getLong could not express it.
        if (_cursor.isNull(_cursorIndexOfVideoScannedTime)) {
          _tmpVideoScannedTime = null;
        } else {
          _tmpVideoScannedTime = _cursor.getLong(_cursorIndexOfVideoScannedTime);
        }
        final int _tmpDeepfakeDetected;
        _tmpDeepfakeDetected = _cursor.getInt(_cursorIndexOfDeepfakeDetected);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item = new DFDScannedInfo(_tmpId,_tmpStartTime,_tmpEndTime,_tmpVideoScannedTime,_tmpDeepfakeDetected,_tmpPackageName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because this DAO uses no type converters.
    return Collections.emptyList();
  }
}
