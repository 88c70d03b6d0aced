/*
 * Persists Threat records in the SQLite table `threat` through Room, keyed by the SQLite `rowid`.
 * The constructor builds one insert adapter, one delete adapter, one update adapter and one shared
 * delete-all statement, and every method reuses them for the life of the object. Each write method
 * opens a transaction, runs its statement, marks the transaction successful and ends it in a
 * finally block, so a thrown exception rolls the write back. Each read binds its arguments into a
 * pooled RoomSQLiteQuery, runs it through DBUtil.query, maps the cursor rows to Threat objects,
 * then closes the cursor and releases the query.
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

import com.zenrivio.android.sdk.commondb.model.Threat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ThreatDao_Impl implements ThreatDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Threat> __insertionAdapterOfThreat;

  private final EntityDeletionOrUpdateAdapter<Threat> __deletionAdapterOfThreat;

  private final EntityDeletionOrUpdateAdapter<Threat> __updateAdapterOfThreat;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  public ThreatDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThreat = new EntityInsertionAdapter<Threat>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Binding through nullif(?, 0) turns a rowid of 0 into NULL, so SQLite assigns a fresh
        // rowid; any other value targets that exact row, and OR REPLACE overwrites it. For
        // example, rowid 0 adds a new row, while rowid 7 replaces row 7 if it exists.
        return "INSERT OR REPLACE INTO `threat` (`rowid`,`content_type`,`content_id`,`threat_type`,`threat_name`,`threat_variant`,`threat_path`,`threat_weight`,`threat_host_obj_name`,`threat_description`,`threat_short_description`,`threat_risk`,`meta`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Threat value) {
        // Parameter indexes must follow the column order in createQuery: 1 is rowid, and 13 is
        // meta.
        stmt.bindLong(1, value.getRowid());
        if (value.getContentType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentType());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContentId());
        }
        if (value.getThreatType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThreatType());
        }
        if (value.getThreatName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThreatName());
        }
        if (value.getThreatVariant() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThreatVariant());
        }
        if (value.getThreatPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThreatPath());
        }
        // The weight is a nullable Integer, so null is stored as NULL and any other value is
        // widened to long.
        if (value.getThreatWeight() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getThreatWeight());
        }
        if (value.getThreatHostObjName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getThreatHostObjName());
        }
        if (value.getThreatDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThreatDescription());
        }
        if (value.getThreatShortDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getThreatShortDescription());
        }
        if (value.getThreatRisk() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getThreatRisk());
        }
        // Meta is bound as a raw blob, not as text.
        if (value.getMeta() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindBlob(13, value.getMeta());
        }
      }
    };
    this.__deletionAdapterOfThreat = new EntityDeletionOrUpdateAdapter<Threat>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the rowid identifies the row to delete, so the other fields of the passed Threat
        // are ignored.
        return "DELETE FROM `threat` WHERE `rowid` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Threat value) {
        stmt.bindLong(1, value.getRowid());
      }
    };
    this.__updateAdapterOfThreat = new EntityDeletionOrUpdateAdapter<Threat>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every column, including rowid, is set from the object, and the WHERE clause matches on
        // the same rowid. A Threat whose rowid is not in the table updates nothing. OR ABORT makes
        // a constraint conflict fail this statement instead of replacing another row.
        return "UPDATE OR ABORT `threat` SET `rowid` = ?,`content_type` = ?,`content_id` = ?,`threat_type` = ?,`threat_name` = ?,`threat_variant` = ?,`threat_path` = ?,`threat_weight` = ?,`threat_host_obj_name` = ?,`threat_description` = ?,`threat_short_description` = ?,`threat_risk` = ?,`meta` = ? WHERE `rowid` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Threat value) {
        stmt.bindLong(1, value.getRowid());
        if (value.getContentType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentType());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContentId());
        }
        if (value.getThreatType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThreatType());
        }
        if (value.getThreatName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThreatName());
        }
        if (value.getThreatVariant() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThreatVariant());
        }
        if (value.getThreatPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThreatPath());
        }
        if (value.getThreatWeight() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getThreatWeight());
        }
        if (value.getThreatHostObjName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getThreatHostObjName());
        }
        if (value.getThreatDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThreatDescription());
        }
        if (value.getThreatShortDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getThreatShortDescription());
        }
        if (value.getThreatRisk() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getThreatRisk());
        }
        if (value.getMeta() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindBlob(13, value.getMeta());
        }
        // Parameter 14 is the WHERE key; it comes from the same getter as parameter 1, so the row
        // keeps its rowid.
        stmt.bindLong(14, value.getRowid());
      }
    };
    // The statement is compiled once and handed out by acquire/release. Each user must release it
    // so the next call can reuse it.
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM threat";
        return _query;
      }
    };
  }

  @Override
  public void addRecord(final Threat threat) {
    // Room's guard that throws if this blocking call runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert returns normally; otherwise
      // endTransaction in the finally block rolls back.
      __insertionAdapterOfThreat.insert(threat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(final Threat threat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this rowid, the delete affects nothing and no error is raised.
      __deletionAdapterOfThreat.handle(threat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecord(final Threat threat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfThreat.handle(threat);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRecords() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in the outer finally
    // block, so it is returned even when the delete throws.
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
  public List<Threat> getAllRecords() {
    final String _sql = "SELECT * FROM threat";
    // The query takes no arguments, so zero bind slots are acquired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks for the cursor as returned by the database, not a copy, and null means
    // the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so a missing column throws
      // here instead of yielding bad data later.
      final int _cursorIndexOfRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfThreatType = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_type");
      final int _cursorIndexOfThreatName = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_name");
      final int _cursorIndexOfThreatVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_variant");
      final int _cursorIndexOfThreatPath = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_path");
      final int _cursorIndexOfThreatWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_weight");
      final int _cursorIndexOfThreatHostObjName = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_host_obj_name");
      final int _cursorIndexOfThreatDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_description");
      final int _cursorIndexOfThreatShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_short_description");
      final int _cursorIndexOfThreatRisk = CursorUtil.getColumnIndexOrThrow(_cursor, "threat_risk");
      final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
      // The list is sized to the row count, so an empty table returns an empty list and never
      // null.
      final List<Threat> _result = new ArrayList<Threat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Threat _item;
        final long _tmpRowid;
        // rowid is a primitive long, so it is read without a null check.
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final String _tmpContentType;
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _tmpContentType = null;
        } else {
          _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
        }
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        final String _tmpThreatType;
        if (_cursor.isNull(_cursorIndexOfThreatType)) {
          _tmpThreatType = null;
        } else {
          _tmpThreatType = _cursor.getString(_cursorIndexOfThreatType);
        }
        final String _tmpThreatName;
        if (_cursor.isNull(_cursorIndexOfThreatName)) {
          _tmpThreatName = null;
        } else {
          _tmpThreatName = _cursor.getString(_cursorIndexOfThreatName);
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
        final Integer _tmpThreatWeight;
        if (_cursor.isNull(_cursorIndexOfThreatWeight)) {
          _tmpThreatWeight = null;
        } else {
          // getInt reads the stored integer as a Java int before it is boxed into the Integer
          // field.
          _tmpThreatWeight = _cursor.getInt(_cursorIndexOfThreatWeight);
        }
        final String _tmpThreatHostObjName;
        if (_cursor.isNull(_cursorIndexOfThreatHostObjName)) {
          _tmpThreatHostObjName = null;
        } else {
          _tmpThreatHostObjName = _cursor.getString(_cursorIndexOfThreatHostObjName);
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
        final byte[] _tmpMeta;
        if (_cursor.isNull(_cursorIndexOfMeta)) {
          _tmpMeta = null;
        } else {
          _tmpMeta = _cursor.getBlob(_cursorIndexOfMeta);
        }
        // Constructor arguments follow the column order of the insert and update statements.
        _item = new Threat(_tmpRowid,_tmpContentType,_tmpContentId,_tmpThreatType,_tmpThreatName,_tmpThreatVariant,_tmpThreatPath,_tmpThreatWeight,_tmpThreatHostObjName,_tmpThreatDescription,_tmpThreatShortDescription,_tmpThreatRisk,_tmpMeta);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool whether mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getRecordID(final String contentType, final String contentId,
      final String threatType, final String threatName, final String threatPath) {
    // Each filter uses `=`, and in SQL a comparison with NULL is never true. Passing null for any
    // argument therefore matches no row, and the method returns null.
    final String _sql = "SELECT rowid FROM threat where content_type = ? and content_id = ? and threat_type = ? and threat_name = ? and threat_path = ? ";
    final int _argCount = 5;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (contentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentType);
    }
    _argIndex = 2;
    if (contentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentId);
    }
    _argIndex = 3;
    if (threatType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threatType);
    }
    _argIndex = 4;
    if (threatName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threatName);
    }
    _argIndex = 5;
    if (threatPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, threatPath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // Only the first row is read. Without an ORDER BY, which rowid comes first when several rows
      // match is not fixed by the query.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        // No matching row gives null instead of an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every mapped column is a String, number or byte[] read directly from the cursor, so no type
    // converters are required.
    return Collections.emptyList();
  }
}
