/*
 * Each method of EventDataDAO runs as a compiled statement or a pooled query against the database
 * given to the constructor. Writes run inside a transaction, and reads map cursor rows into
 * strings, counts or EventData. Every cursor and pooled statement is released in a finally block.
 */
package com.solnovik.plugincsp.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDataDAO_Impl implements EventDataDAO {
  private final RoomDatabase __db;

  public EventDataDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public long insertEvent(final String profileName, final String eventData) {
    // Checks that no suspending transaction is running, as every method here does before touching
    // the database.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("INSERT INTO TableEvent (ProfileName, EventData) VALUES (?, ?)");
    int _argIndex = 1;
    // A null is bound as SQL NULL, which the NOT NULL columns of TableEvent reject.
    if (profileName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profileName);
    }
    _argIndex = 2;
    if (eventData == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventData);
    }
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite gave the new row.
      final long _result = _stmt.executeInsert();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int eventCount() {
    return queryCount("SELECT COUNT(*) FROM TableEvent", null);
  }

  @Override
  public int getCountOnProfileType(final String profileName) {
    return queryCount("SELECT COUNT(*) FROM TableEvent WHERE ProfileName = ?", profileName);
  }

  private int queryCount(final String _sql, final String profileName) {
    // The argument count is 0 for the total and 1 for a profile, so both count methods share this
    // cursor handling.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, profileName == null ? 0 : 1);
    if (profileName != null) {
      _statement.bindString(1, profileName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty cursor counts as 0.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      // Releasing returns the statement to Room's pool for reuse.
      _statement.release();
    }
  }

  @Override
  public List<String> allProfiles() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT ProfileName FROM TableEvent", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Null profile names stay as null entries.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EventData> getEventByProfile(final int noOfRows, final String profileName) {
    // For example, with rowids 3, 5 and 9 queued for a profile and noOfRows 2, rows 3 and 5 come
    // back, oldest first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TableEvent WHERE ProfileName = ? ORDER BY rowid LIMIT ?", 2);
    if (profileName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileName);
    }
    _statement.bindLong(2, noOfRows);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because of SELECT *, and a missing one throws.
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowid");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfileName");
      final int _cursorIndexOfEventData = CursorUtil.getColumnIndexOrThrow(_cursor, "EventData");
      final List<EventData> _result = new ArrayList<EventData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _tmpEventId = _cursor.isNull(_cursorIndexOfEventId) ? null : _cursor.getInt(_cursorIndexOfEventId);
        final String _tmpProfileName = _cursor.isNull(_cursorIndexOfProfileName) ? null : _cursor.getString(_cursorIndexOfProfileName);
        final String _tmpEventData = _cursor.isNull(_cursorIndexOfEventData) ? null : _cursor.getString(_cursorIndexOfEventData);
        _result.add(new EventData(_tmpEventId, _tmpProfileName, _tmpEventData));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteEvents(final List<String> rowIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM TableEvent WHERE rowid IN (");
    // A null list binds one NULL, and rowid IN (NULL) matches no row; two ids build IN (?,?), with
    // one placeholder per id.
    final int _inputSize = rowIds == null ? 1 : rowIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    if (rowIds == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Ids are bound as text and still match, since the integer column's affinity is applied to
      // them in the comparison.
      for (String _item : rowIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      // Returns how many rows were deleted; ids not in the table are simply not counted.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The DAO needs no type converters.
    return Collections.emptyList();
  }
}
