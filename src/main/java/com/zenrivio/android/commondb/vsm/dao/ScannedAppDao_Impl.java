/*
 * Keeps per-package scan results in scanned_apps. A stored result can be found again by package,
 * file size, modification time and engine version, and results can be deleted per package or all
 * at once. Unlike the suspend-based insight DAOs, every method here blocks and runs on the
 * caller's thread. Each method first asserts it is not inside a suspending Room transaction.
 * Writes wrap a single statement in beginTransaction/endTransaction, and both readers turn cursor
 * rows into ScannedApp through the shared readScannedApp helper.
 */
package com.zenrivio.android.commondb.vsm.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenrivio.android.sdk.commondb.model.ScannedApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the scanned_apps table, keyed by package name.
 */
@SuppressWarnings("unchecked")
public final class ScannedAppDao_Impl implements ScannedAppDao {
  private final RoomDatabase __db;

  /**
   * Reused by addRecord; it binds all seven columns from a ScannedApp, including the detection
   * blob.
   */
  private final EntityInsertionAdapter<ScannedApp> __insertionAdapterOfScannedApp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  public ScannedAppDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScannedApp = new EntityInsertionAdapter<ScannedApp>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no nullif here: pkg is written as given, and OR REPLACE swaps out any row that
        // conflicts on a unique key instead of failing the insert.
        return "INSERT OR REPLACE INTO `scanned_apps` (`pkg`,`hash`,`file_size`,`last_modified`,`engine_ver`,`sub_item`,`detection`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ScannedApp value) {
        // Each reference field (package, hash, engine version and the detection bytes) is bound as
        // NULL when absent; the three long fields are bound directly.
        if (value.getPkg() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkg());
        }
        if (value.getHash() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHash());
        }
        stmt.bindLong(3, value.getFileSize());
        stmt.bindLong(4, value.getLastModified());
        if (value.getEngineVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEngineVersion());
        }
        stmt.bindLong(6, value.getSubItem());
        if (value.getDetection() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, value.getDetection());
        }
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM scanned_apps";
      }
    };
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes the rows for one package; the package is bound per call in deleteRecord.
        return "Delete FROM scanned_apps where pkg = ?";
      }
    };
  }

  @Override
  public void addRecord(final ScannedApp scannedApp) {
    // This method blocks, so it refuses to run inside a suspending transaction. If insert throws,
    // the transaction ends without being marked successful and the row is not kept.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScannedApp.insert(scannedApp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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
      // Released only after the transaction has ended, so the shared statement is free for the
      // next caller even on failure.
      __preparedStmtOfDeleteAllRecords.release(_stmt);
    }
  }

  @Override
  public void deleteRecord(final String pkg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
    // A null package binds NULL, and pkg = NULL matches nothing in SQL, so the call deletes no
    // rows.
    if (pkg == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, pkg);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteRecord.release(_stmt);
    }
  }

  @Override
  public List<ScannedApp> getAllRecords() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM scanned_apps", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each row is mapped through readScannedApp; an empty table gives an empty list.
      final List<ScannedApp> _result = new ArrayList<ScannedApp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readScannedApp(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ScannedApp getRecord(final String pkg, final long size, final long lastModified,
      final String engineVersion) {
    // All four values must match exactly; a changed size, modification time or engine version
    // makes the lookup miss, and the method returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM scanned_apps where pkg = ? and file_size = ? and last_modified = ? and engine_ver = ? ", 4);
    if (pkg == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, pkg);
    }
    _statement.bindLong(2, size);
    _statement.bindLong(3, lastModified);
    // A null engine version binds NULL, and the equality test then matches no row, so the result
    // is null.
    if (engineVersion == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, engineVersion);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first matching row is read; when no row matches, the method returns null.
      return _cursor.moveToFirst() ? readScannedApp(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Column indices are resolved by name on each call, so this works for both SELECT * readers. It
   * reads the row at the cursor's current position and never moves the cursor, leaving iteration
   * to the caller.
   */
  private static ScannedApp readScannedApp(final Cursor _cursor) {
    final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
    final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
    final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
    final int _cursorIndexOfEngineVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "engine_ver");
    final int _cursorIndexOfSubItem = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_item");
    final int _cursorIndexOfDetection = CursorUtil.getColumnIndexOrThrow(_cursor, "detection");
    return new ScannedApp(
        _cursor.isNull(_cursorIndexOfPkg) ? null : _cursor.getString(_cursorIndexOfPkg),
        _cursor.isNull(_cursorIndexOfHash) ? null : _cursor.getString(_cursorIndexOfHash),
        _cursor.getLong(_cursorIndexOfFileSize),
        _cursor.getLong(_cursorIndexOfLastModified),
        _cursor.isNull(_cursorIndexOfEngineVersion) ? null : _cursor.getString(_cursorIndexOfEngineVersion),
        _cursor.getLong(_cursorIndexOfSubItem),
        _cursor.isNull(_cursorIndexOfDetection) ? null : _cursor.getBlob(_cursorIndexOfDetection));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
