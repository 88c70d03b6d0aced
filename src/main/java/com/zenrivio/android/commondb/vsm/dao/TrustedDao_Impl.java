/*
 * Keeps TrustedApp entries (package name, integer type, infection text) in the SQLite table
 * `trusted_app` through Room. The constructor builds one insert adapter and two shared delete
 * statements, one filtered by package and one unfiltered, and reuses them on every call. Writes
 * run inside a transaction that is ended in a finally block, and shared statements are released
 * afterwards. Reads fetch all rows or the first row for one package, map cursor columns to
 * TrustedApp objects, and always close the cursor and release the query.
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

import com.zenrivio.android.sdk.commondb.model.TrustedApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TrustedDao_Impl implements TrustedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrustedApp> __insertionAdapterOfTrustedApp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public TrustedDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrustedApp = new EntityInsertionAdapter<TrustedApp>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means an insert that conflicts with an existing row's key or unique
        // constraint overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `trusted_app` (`pkg`,`type`,`infection`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final TrustedApp value) {
        if (value.getPkg() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkg());
        }
        // type is a primitive int, so it is bound directly as a long without a null check.
        stmt.bindLong(2, value.getType());
        if (value.getInfection() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInfection());
        }
      }
    };
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The one placeholder is bound per call in deleteRecord before the statement executes.
        final String _query = "DELETE FROM trusted_app where pkg = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM trusted_app";
        return _query;
      }
    };
  }

  @Override
  public void addRecord(final TrustedApp app) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrustedApp.insert(app);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(final String pkg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
    int _argIndex = 1;
    // A null pkg binds NULL, and `pkg = NULL` never matches in SQL, so nothing is deleted.
    if (pkg == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pkg);
    }
    // The outer finally releases the shared statement even if the delete or the transaction
    // throws.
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
  public void deleteAllRecords() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally so later calls can reuse it.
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
  public List<TrustedApp> getAllRecords() {
    final String _sql = "SELECT * FROM trusted_app";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInfection = CursorUtil.getColumnIndexOrThrow(_cursor, "infection");
      // An empty table yields an empty list rather than null.
      final List<TrustedApp> _result = new ArrayList<TrustedApp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrustedApp _item;
        final String _tmpPkg;
        if (_cursor.isNull(_cursorIndexOfPkg)) {
          _tmpPkg = null;
        } else {
          _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpInfection;
        if (_cursor.isNull(_cursorIndexOfInfection)) {
          _tmpInfection = null;
        } else {
          _tmpInfection = _cursor.getString(_cursorIndexOfInfection);
        }
        _item = new TrustedApp(_tmpPkg,_tmpType,_tmpInfection);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TrustedApp getRecord(final String pkg) {
    final String _sql = "SELECT * FROM trusted_app where pkg = ?";
    final int _argCount = 1;
    // This acquires one bind slot for the single pkg filter.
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
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfInfection = CursorUtil.getColumnIndexOrThrow(_cursor, "infection");
      final TrustedApp _result;
      // Only the first matching row is mapped; no match returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpPkg;
        if (_cursor.isNull(_cursorIndexOfPkg)) {
          _tmpPkg = null;
        } else {
          _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpInfection;
        if (_cursor.isNull(_cursorIndexOfInfection)) {
          _tmpInfection = null;
        } else {
          _tmpInfection = _cursor.getString(_cursorIndexOfInfection);
        }
        _result = new TrustedApp(_tmpPkg,_tmpType,_tmpInfection);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on both the found and the not-found paths.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // All three columns map to a String or int directly, so no type converters are needed.
    return Collections.emptyList();
  }
}
