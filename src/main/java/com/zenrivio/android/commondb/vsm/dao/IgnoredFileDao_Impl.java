/*
 * Stores IgnoredFile rows in the ignored_files SQLite table through Room and reads them back. An
 * insertion adapter and a deletion adapter copy IgnoredFile getters into statement parameters, two
 * shared statements delete by id or empty the table, and the read methods turn cursor rows back
 * into IgnoredFile objects with the six-argument constructor. Every write runs inside a Room
 * transaction, which commits only once setTransactionSuccessful has run, so a statement that
 * throws leaves the table unchanged. Each DAO method first asserts it is not inside a suspending
 * transaction. Each method acquires its statement or query per call and releases it in a finally
 * block.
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

import com.zenrivio.android.sdk.commondb.model.IgnoredFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of IgnoredFileDao (in the shape Room's annotation processor generates) over
 * the ignored_files table, keyed by infection_id.
 */
@SuppressWarnings("unchecked")
public final class IgnoredFileDao_Impl implements IgnoredFileDao {
  /**
   * Database handle shared by both adapters and both shared statements; it supplies the
   * transactions and compiled statements they use.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE makes a row that breaks a unique constraint replace the stored row instead
   * of failing the insert.
   */
  private final EntityInsertionAdapter<IgnoredFile> __insertionAdapterOfIgnoredFile;

  /**
   * Matches rows on infection_id only, so the other fields of the passed object play no part in
   * which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<IgnoredFile> __deletionAdapterOfIgnoredFile;

  /**
   * Reused delete-by-id statement: acquire hands out the cached compiled statement when it is
   * free, and release hands it back, so every acquire needs a matching release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public IgnoredFileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIgnoredFile = new EntityInsertionAdapter<IgnoredFile>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ignored_files` (`infection_id`,`path`,`threat_name`,`threat_type`,`threat_variant`,`meta`) VALUES (?,?,?,?,?,?)";
      }

      // Parameter indexes are 1-based and follow the column order in the INSERT text, from
      // infection_id at 1 to meta at 6; a null value goes through bindNull because bindString does
      // not accept null.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final IgnoredFile value) {
        if (value.getInfectionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInfectionId());
        }
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        if (value.getThreatName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThreatName());
        }
        if (value.getThreatType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThreatType());
        }
        if (value.getThreatVariant() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThreatVariant());
        }
        if (value.getMeta() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMeta());
        }
      }
    };
    this.__deletionAdapterOfIgnoredFile = new EntityDeletionOrUpdateAdapter<IgnoredFile>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `ignored_files` WHERE `infection_id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final IgnoredFile value) {
        // A null id binds NULL, and infection_id = NULL is never true in SQL, so such an object
        // deletes nothing and the caller gets 0.
        if (value.getInfectionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getInfectionId());
        }
      }
    };
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ignored_files where infection_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ignored_files";
        return _query;
      }
    };
  }

  /**
   * If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
   * transaction back.
   */
  @Override
  public void addRecord(final IgnoredFile ignoredFile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIgnoredFile.insert(ignoredFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the adapter's count of removed rows, for example 1 when a row had that id and 0 when
   * none did.
   */
  @Override
  public int deleteRecord(final IgnoredFile ignoredFile) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfIgnoredFile.handle(ignoredFile);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the id before opening the transaction and returns executeUpdateDelete's count of deleted
   * rows; the outer finally gives the statement back even when the delete throws.
   */
  @Override
  public int deleteRecord(final String infectionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
    int _argIndex = 1;
    if (infectionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, infectionId);
    }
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
      __preparedStmtOfDeleteRecord.release(_stmt);
    }
  }

  @Override
  public void deleteAllRecords() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of removed rows is discarded because this method returns nothing.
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
  public List<IgnoredFile> getAllRecords() {
    final String _sql = "SELECT * FROM ignored_files";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor first, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the result has no column of that name.
      final int _cursorIndexOfInfectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "infection_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfThreatName = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_name");
      final int _cursorIndexOfThreatType = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_type");
      final int _cursorIndexOfThreatVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_variant");
      final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
      // Presized from the row count, so three rows give an initial capacity of 3; an empty table
      // returns an empty list, not null.
      final List<IgnoredFile> _result = new ArrayList<IgnoredFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IgnoredFile _item;
        final String _tmpInfectionId;
        // Each column is checked for SQL NULL first, so a NULL cell becomes a null field instead
        // of a string.
        if (_cursor.isNull(_cursorIndexOfInfectionId)) {
          _tmpInfectionId = null;
        } else {
          _tmpInfectionId = _cursor.getString(_cursorIndexOfInfectionId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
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
        final String _tmpMeta;
        if (_cursor.isNull(_cursorIndexOfMeta)) {
          _tmpMeta = null;
        } else {
          _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
        }
        _item = new IgnoredFile(_tmpInfectionId,_tmpPath,_tmpThreatName,_tmpThreatType,_tmpThreatVariant,_tmpMeta);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both are freed even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * count(*) always returns exactly one row, for example 2 when two rows match the bound value, so
   * the 0 branch applies only to a cursor with no rows.
   */
  @Override
  public int getRecordCount(final String path) {
    final String _sql = "SELECT count(*) FROM ignored_files where infection_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column is read and written as plain text and needs no type
   * converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
