/*
 * Keeps QuarantinedThreat rows in the quarantined table through Room, using pkg as the column that
 * deletes and single lookups match on. One insertion adapter writes all nine text columns, and two
 * shared statements delete one pkg or clear the table. Both read paths map cursor rows back into
 * the nine-argument QuarantinedThreat constructor, with the same null-aware reads. Writes are
 * wrapped in transactions that commit only after setTransactionSuccessful, and every DAO method
 * first asserts it is not inside a suspending transaction. Statements and pooled queries are
 * acquired per call and released in finally blocks.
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

import com.zenrivio.android.sdk.commondb.model.QuarantinedThreat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of QuarantinedDao (in the shape Room's annotation processor generates) over
 * the quarantined table, keyed by pkg.
 */
@SuppressWarnings("unchecked")
public final class QuarantinedDao_Impl implements QuarantinedDao {
  /**
   * Database handle that the insertion adapter and both shared statements are built on; it also
   * opens and ends every transaction here.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE makes a row that breaks a unique constraint replace the stored one instead
   * of failing, so re-adding a threat overwrites rather than throws.
   */
  private final EntityInsertionAdapter<QuarantinedThreat> __insertionAdapterOfQuarantinedThreat;

  /**
   * Shared statement that empties the table; acquire hands out the cached compiled statement when
   * it is free, and release returns it, so each acquire needs a matching release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  /**
   * Shared delete-by-pkg statement with one placeholder, which deleteRecord binds before every
   * run.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  public QuarantinedDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuarantinedThreat = new EntityInsertionAdapter<QuarantinedThreat>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `quarantined` (`pkg`,`threat_name`,`threat_type`,`threat_variant`,`threat_path`,`threat_description`,`threat_short_description`,`threat_risk`,`meta`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Binds the nine getters in the column order of the INSERT text, pkg at index 1 through meta
      // at 9; every field is a nullable string, so each null goes through bindNull, because
      // bindString does not accept null.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final QuarantinedThreat value) {
        if (value.getPkg() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkg());
        }
        if (value.getThreatName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getThreatName());
        }
        if (value.getThreatType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThreatType());
        }
        if (value.getThreatVariant() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThreatVariant());
        }
        if (value.getThreatPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThreatPath());
        }
        if (value.getThreatDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThreatDescription());
        }
        if (value.getThreatShortDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThreatShortDescription());
        }
        if (value.getThreatRisk() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThreatRisk());
        }
        if (value.getMeta() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMeta());
        }
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM quarantined";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete FROM quarantined where pkg = ?";
        return _query;
      }
    };
  }

  /**
   * Runs the insert in its own transaction; if it throws, setTransactionSuccessful is skipped and
   * endTransaction rolls back.
   */
  @Override
  public void addRecord(final QuarantinedThreat quarantinedThreat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuarantinedThreat.insert(quarantinedThreat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears every row in one transaction; the count of removed rows is dropped because nothing is
   * returned.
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

  /**
   * Binds pkg before the transaction opens. A null pkg binds NULL, and pkg = NULL is never true in
   * SQL, so it deletes nothing. The count from executeUpdateDelete is discarded, so a missing pkg
   * and a deleted row look the same to the caller.
   */
  @Override
  public void deleteRecord(final String pkg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
    int _argIndex = 1;
    if (pkg == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pkg);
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
      // Released in the outer finally so the shared statement goes back even when the delete or
      // the transaction throws.
      __preparedStmtOfDeleteRecord.release(_stmt);
    }
  }

  @Override
  public List<QuarantinedThreat> getAllRecords() {
    final String _sql = "SELECT * FROM quarantined";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor, and null passes no cancellation signal to the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each of the nine column indexes is found by name once, before the loop;
      // getColumnIndexOrThrow throws if the result lacks any of them.
      final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
      final int _cursorIndexOfThreatName = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_name");
      final int _cursorIndexOfThreatType = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_type");
      final int _cursorIndexOfThreatVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_variant");
      final int _cursorIndexOfThreatPath = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_path");
      final int _cursorIndexOfThreatDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_description");
      final int _cursorIndexOfThreatShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_short_description");
      final int _cursorIndexOfThreatRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_risk");
      final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
      // Presized from the row count, so four rows give an initial capacity of 4; an empty table
      // gives an empty list rather than null.
      final List<QuarantinedThreat> _result = new ArrayList<QuarantinedThreat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final QuarantinedThreat _item;
        final String _tmpPkg;
        // Every column is checked for SQL NULL before getString, so a NULL cell becomes a null
        // field, keeping the round trip with the insert's bindNull symmetric.
        if (_cursor.isNull(_cursorIndexOfPkg)) {
          _tmpPkg = null;
        } else {
          _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
        }
        final String _tmpThreatName;
        if (_cursor.isNull(_cursorIndexOfThreatName)) {
          _tmpThreatName = null;
        } else {
          _tmpThreatName = _cursor.getString(_cursorIndexOfThreatName);
        }
        final String _tmpThreatType;
        if (_cursor.isNull(_cursorIndexOfThreatType)) {
          _tmpThreatType = null;
        } else {
          _tmpThreatType = _cursor.getString(_cursorIndexOfThreatType);
        }
        final String _tmpThreatVariant;
        if (_cursor.isNull(_cursorIndexOfThreatVariant)) {
          _tmpThreatVariant = null;
        } else {
          _tmpThreatVariant = _cursor.getString(_cursorIndexOfThreatVariant);
        }
        final String _tmpThreatPath;
        if (_cursor.isNull(_cursorIndexOfThreatPath)) {
          _tmpThreatPath = null;
        } else {
          _tmpThreatPath = _cursor.getString(_cursorIndexOfThreatPath);
        }
        final String _tmpThreatDescription;
        if (_cursor.isNull(_cursorIndexOfThreatDescription)) {
          _tmpThreatDescription = null;
        } else {
          _tmpThreatDescription = _cursor.getString(_cursorIndexOfThreatDescription);
        }
        final String _tmpThreatShortDescription;
        if (_cursor.isNull(_cursorIndexOfThreatShortDescription)) {
          _tmpThreatShortDescription = null;
        } else {
          _tmpThreatShortDescription = _cursor.getString(_cursorIndexOfThreatShortDescription);
        }
        final String _tmpThreatRisk;
        if (_cursor.isNull(_cursorIndexOfThreatRisk)) {
          _tmpThreatRisk = null;
        } else {
          _tmpThreatRisk = _cursor.getString(_cursorIndexOfThreatRisk);
        }
        final String _tmpMeta;
        if (_cursor.isNull(_cursorIndexOfMeta)) {
          _tmpMeta = null;
        } else {
          _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
        }
        // Constructor arguments follow the same order as the insert's bind indexes, so the two
        // must change together if a column is added or reordered.
        _item = new QuarantinedThreat(_tmpPkg,_tmpThreatName,_tmpThreatType,_tmpThreatVariant,_tmpThreatPath,_tmpThreatDescription,_tmpThreatShortDescription,_tmpThreatRisk,_tmpMeta);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally frees both even if building a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one pkg and returns its row, or null when nothing matches. A null pkg binds NULL,
   * which matches no row, so it returns null too.
   */
  @Override
  public QuarantinedThreat getRecord(final String pkg) {
    final String _sql = "SELECT * FROM quarantined where pkg = ?";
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
      // The same nine name lookups as in getAllRecords, so a missing column fails here before any
      // row is read.
      final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
      final int _cursorIndexOfThreatName = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_name");
      final int _cursorIndexOfThreatType = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_type");
      final int _cursorIndexOfThreatVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_variant");
      final int _cursorIndexOfThreatPath = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_path");
      final int _cursorIndexOfThreatDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_description");
      final int _cursorIndexOfThreatShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_short_description");
      final int _cursorIndexOfThreatRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_risk");
      final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
      final QuarantinedThreat _result;
      // moveToFirst reads only the first row, so if more rows ever shared a pkg, the rest would be
      // ignored; a result with no rows leads to null.
      if(_cursor.moveToFirst()) {
        final String _tmpPkg;
        if (_cursor.isNull(_cursorIndexOfPkg)) {
          _tmpPkg = null;
        } else {
          _tmpPkg = _cursor.getString(_cursorIndexOfPkg);
        }
        final String _tmpThreatName;
        if (_cursor.isNull(_cursorIndexOfThreatName)) {
          _tmpThreatName = null;
        } else {
          _tmpThreatName = _cursor.getString(_cursorIndexOfThreatName);
        }
        final String _tmpThreatType;
        if (_cursor.isNull(_cursorIndexOfThreatType)) {
          _tmpThreatType = null;
        } else {
          _tmpThreatType = _cursor.getString(_cursorIndexOfThreatType);
        }
        final String _tmpThreatVariant;
        if (_cursor.isNull(_cursorIndexOfThreatVariant)) {
          _tmpThreatVariant = null;
        } else {
          _tmpThreatVariant = _cursor.getString(_cursorIndexOfThreatVariant);
        }
        final String _tmpThreatPath;
        if (_cursor.isNull(_cursorIndexOfThreatPath)) {
          _tmpThreatPath = null;
        } else {
          _tmpThreatPath = _cursor.getString(_cursorIndexOfThreatPath);
        }
        final String _tmpThreatDescription;
        if (_cursor.isNull(_cursorIndexOfThreatDescription)) {
          _tmpThreatDescription = null;
        } else {
          _tmpThreatDescription = _cursor.getString(_cursorIndexOfThreatDescription);
        }
        final String _tmpThreatShortDescription;
        if (_cursor.isNull(_cursorIndexOfThreatShortDescription)) {
          _tmpThreatShortDescription = null;
        } else {
          _tmpThreatShortDescription = _cursor.getString(_cursorIndexOfThreatShortDescription);
        }
        final String _tmpThreatRisk;
        if (_cursor.isNull(_cursorIndexOfThreatRisk)) {
          _tmpThreatRisk = null;
        } else {
          _tmpThreatRisk = _cursor.getString(_cursorIndexOfThreatRisk);
        }
        final String _tmpMeta;
        if (_cursor.isNull(_cursorIndexOfMeta)) {
          _tmpMeta = null;
        } else {
          _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
        }
        // Same argument order as the insert binds and as getAllRecords, so the three places stay
        // aligned column by column.
        _result = new QuarantinedThreat(_tmpPkg,_tmpThreatName,_tmpThreatType,_tmpThreatVariant,_tmpThreatPath,_tmpThreatDescription,_tmpThreatShortDescription,_tmpThreatRisk,_tmpMeta);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released in finally, so an exception during mapping still frees the cursor and
      // the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column is stored as plain text and needs no type
   * converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
