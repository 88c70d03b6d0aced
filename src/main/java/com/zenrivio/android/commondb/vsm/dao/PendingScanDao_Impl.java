/*
 * Keeps ScanItem rows in the pending_scan table through Room, where pkg is the column that deletes
 * and single-row lookups match on. An insertion adapter writes pkg as text and scanners and
 * scan_type as integers, a deletion adapter matches on pkg alone, and a shared statement empties
 * the table. Writes run in transactions that roll back if the statement throws. Reads take a
 * pooled RoomSQLiteQuery and release it together with the cursor in finally.
 */
package com.zenrivio.android.commondb.vsm.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenrivio.android.sdk.commondb.model.ScanItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of PendingScanDao (in the shape Room's annotation processor generates) over
 * the pending_scan table, keyed by pkg.
 */
@SuppressWarnings("unchecked")
public final class PendingScanDao_Impl implements PendingScanDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE makes a row that breaks a unique constraint replace the stored one instead
   * of failing.
   */
  private final EntityInsertionAdapter<ScanItem> __insertionAdapterOfScanItem;

  private final EntityDeletionOrUpdateAdapter<ScanItem> __deletionAdapterOfScanItem;

  /**
   * Shared delete-all statement; each acquire needs a matching release so that the compiled
   * statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public PendingScanDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScanItem = new EntityInsertionAdapter<ScanItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pending_scan` (`pkg`,`scanners`,`scan_type`) VALUES (?,?,?)";
      }

      // scanners and scan_type are primitive ints, so only pkg needs a null check; bindLong widens
      // each int, for example 3 binds as 3L.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ScanItem value) {
        if (value.getPkg() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkg());
        }
        stmt.bindLong(2, value.getScanners());
        stmt.bindLong(3, value.getScanType());
      }
    };
    this.__deletionAdapterOfScanItem = new EntityDeletionOrUpdateAdapter<ScanItem>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `pending_scan` WHERE `pkg` = ?";
      }

      // Only pkg is bound, so any ScanItem with the same pkg removes the same row whatever its
      // scanners or scan_type; a null pkg matches nothing, because pkg = NULL is never true.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final ScanItem value) {
        if (value.getPkg() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkg());
        }
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM pending_scan";
        return _query;
      }
    };
  }

  @Override
  public void addRecord(final ScanItem scanItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScanItem.insert(scanItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The adapter's count of removed rows is discarded, so the caller cannot tell whether a row was
   * actually deleted.
   */
  @Override
  public void deleteRecord(final ScanItem scanItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfScanItem.handle(scanItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one transaction; the outer finally releases the shared statement even if
   * the delete throws.
   */
  @Override
  public void deleteAllRecords() {
    __db.assertNotSuspendingTransaction();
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
  public List<ScanItem> getAllRecords() {
    final String _sql = "SELECT * FROM pending_scan";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
      final int _cursorIndexOfScanners = CursorUtil.getColumnIndexOrThrow(_cursor, "scanners");
      final int _cursorIndexOfScanType = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_type");
      // Presized from the cursor's row count; an empty table gives an empty list.
      final List<ScanItem> _result = new ArrayList<ScanItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScanItem _item;
        final String _tmpPkg;
        if (_cursor.isNull(_cursorIndexOfPkg)) {
          _tmpPkg = null;
        } else {
          _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
        }
        // The int columns are read without a null check, so they map straight onto the primitive
        // constructor arguments.
        final int _tmpScanners;
        _tmpScanners = _cursor.getInt(_cursorIndexOfScanners);
        final int _tmpScanType;
        _tmpScanType = _cursor.getInt(_cursorIndexOfScanType);
        _item = new ScanItem(_tmpPkg,_tmpScanners,_tmpScanType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first matching row, or null when none matches. A null pkg binds NULL, which
   * matches no row, so it also yields null; if more rows ever shared a pkg, only the first one
   * read would be returned.
   */
  @Override
  public ScanItem getRecord(final String pkg) {
    final String _sql = "SELECT * FROM pending_scan where pkg = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (pkg == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkg);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
      final int _cursorIndexOfScanners = CursorUtil.getColumnIndexOrThrow(_cursor, "scanners");
      final int _cursorIndexOfScanType = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_type");
      final ScanItem _result;
      if(_cursor.moveToFirst()) {
        final String _tmpPkg;
        if (_cursor.isNull(_cursorIndexOfPkg)) {
          _tmpPkg = null;
        } else {
          _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
        }
        final int _tmpScanners;
        _tmpScanners = _cursor.getInt(_cursorIndexOfScanners);
        final int _tmpScanType;
        _tmpScanType = _cursor.getInt(_cursorIndexOfScanType);
        _result = new ScanItem(_tmpPkg,_tmpScanners,_tmpScanType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because text and int columns need no type converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
