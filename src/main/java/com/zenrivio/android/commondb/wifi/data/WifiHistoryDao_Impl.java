/*
 * Stores Wi-Fi history records in the SQLite table wifi_history_info through Room, and reads them
 * back as WifiHistoryInfo objects. The constructor builds one reusable insert adapter and two
 * reusable delete statements, all tied to the same RoomDatabase. Each write runs inside its own
 * transaction. Each of the four read methods binds time bounds into a pooled query. It then finds
 * the columns by name and maps every cursor row to a new WifiHistoryInfo, turning SQL NULL into
 * Java null. Every public operation first checks that it is not being called inside a suspending
 * transaction.
 */
package com.zenrivio.android.commondb.wifi.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenrivio.android.sdk.commondb.model.WifiHistoryInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements WifiHistoryDao for a single RoomDatabase; the caller supplies that database, and
 * every statement and query below runs against it.
 */
@SuppressWarnings("unchecked")
public final class WifiHistoryDao_Impl implements WifiHistoryDao {
  /**
   * Database used to open transactions, run cursor queries and own the pooled statements below.
   */
  private final RoomDatabase __db;

  /**
   * Turns one WifiHistoryInfo into an INSERT OR REPLACE row; built once and reused for every
   * insert.
   */
  private final EntityInsertionAdapter<WifiHistoryInfo> __insertionAdapterOfWifiHistoryInfo;

  /**
   * Shared statement for the unconditional delete, acquired and released around each call instead
   * of being compiled again every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromHistory;

  /**
   * Shared statement for the expiry delete; its single placeholder is rebound on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromHistoryBasedOnTTL;

  public WifiHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWifiHistoryInfo = new EntityInsertionAdapter<WifiHistoryInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The id is passed through nullif, so an id of 0 is stored as NULL and the database picks
        // the key. Any other id is written as given, and under OR REPLACE it overwrites a row that
        // conflicts on a unique key. The eight placeholders follow the column list in order, which
        // is the order bind() must use.
        return "INSERT OR REPLACE INTO `wifi_history_info` (`id`,`_ssid`,`_bssid`,`_time`,`_ttl`,`_risk_type`,`_alias`,`_trusted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final WifiHistoryInfo value) {
        // Positions 1 to 8 match the column list of createQuery; adding or reordering a column
        // means changing both places together.
        stmt.bindLong(1, value.getId());
        if (value.getSsId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSsId());
        }
        if (value.getBssId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBssId());
        }
        stmt.bindLong(4, value.getTime());
        stmt.bindLong(5, value.getTtl());
        if (value.getRiskType() == null) {
          stmt.bindNull(6);
        } else {
          // The nullable Integer risk type is stored as an integer or NULL, so "no risk value"
          // stays apart from 0. The read methods depend on that difference.
          stmt.bindLong(6, value.getRiskType());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNickname());
        }
        final Integer _tmp;
        // The nullable Boolean is stored as 1, 0 or NULL, so all three states survive the round
        // trip; the read methods turn 0 back into false and NULL into null.
        if (value.isTrusted() == null) {
          _tmp = null;
        } else {
          _tmp = value.isTrusted() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAllFromHistory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM wifi_history_info";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFromHistoryBasedOnTTL = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes rows whose expiry moment, _time plus _ttl, lies strictly before the bound value.
        // Example: _time 1000 and _ttl 500 give 1500, so the row is deleted when time is 1600 and
        // kept when time is 1500. _time and _ttl must be in the same unit as the argument.
        final String _query = "DELETE FROM wifi_history_info WHERE _time + _ttl  < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertWifiHistoryData(final WifiHistoryInfo wifiHistoryInfo) {
    // Room check that throws if this blocking call is made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached; if
    // the insert throws, the transaction is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWifiHistoryInfo.insert(wifiHistoryInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllFromHistory() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one while it is in use elsewhere.
    // The outer finally returns it even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFromHistory.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every row; nothing is filtered or returned, so on an empty table this does
        // nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllFromHistory.release(_stmt);
    }
  }

  @Override
  public void deleteAllFromHistoryBasedOnTTL(final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFromHistoryBasedOnTTL.acquire();
    int _argIndex = 1;
    // The caller's time value fills the only placeholder, which is compared against _time + _ttl
    // of each row.
    _stmt.bindLong(_argIndex, time);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllFromHistoryBasedOnTTL.release(_stmt);
    }
  }

  @Override
  public List<WifiHistoryInfo> getAllFromHistory(final long startOfDay, final Long endOfDay) {
    // BETWEEN includes both ends: with startOfDay 100 and endOfDay 200, rows with _time 100, 150
    // and 200 are returned. If endOfDay is null, a NULL upper bound is bound; the comparison then
    // is never true, and the list comes back empty.
    final String _sql = "SELECT * FROM wifi_history_info WHERE _time BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startOfDay);
    _argIndex = 2;
    if (endOfDay == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, endOfDay);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly with no cancellation signal and without copying the cursor, so it
    // must be closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, not by position, so SELECT * can return them in any order; a
      // missing column throws at once.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSsId = CursorUtil.getColumnIndexOrThrow(_cursor, "_ssid");
      final int _cursorIndexOfBssId = CursorUtil.getColumnIndexOrThrow(_cursor, "_bssid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "_time");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "_ttl");
      final int _cursorIndexOfRiskType = CursorUtil.getColumnIndexOrThrow(_cursor, "_risk_type");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "_alias");
      final int _cursorIndexOfTrusted = CursorUtil.getColumnIndexOrThrow(_cursor, "_trusted");
      // getCount presizes the list, which ends up with exactly one entry per matching row, or
      // empty when none match.
      final List<WifiHistoryInfo> _result = new ArrayList<WifiHistoryInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSsId;
        // Nullable text columns are checked with isNull first, so SQL NULL becomes Java null and
        // not a string.
        if (_cursor.isNull(_cursorIndexOfSsId)) {
          _tmpSsId = null;
        } else {
          _tmpSsId = _cursor.getString(_cursorIndexOfSsId);
        }
        final String _tmpBssId;
        if (_cursor.isNull(_cursorIndexOfBssId)) {
          _tmpBssId = null;
        } else {
          _tmpBssId = _cursor.getString(_cursorIndexOfBssId);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final long _tmpTtl;
        _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
        final Integer _tmpRiskType;
        // The risk type stays an Integer so that NULL can be told apart from 0, just as on insert.
        if (_cursor.isNull(_cursorIndexOfRiskType)) {
          _tmpRiskType = null;
        } else {
          _tmpRiskType = _cursor.getInt(_cursorIndexOfRiskType);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final Boolean _tmpTrusted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfTrusted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfTrusted);
        }
        // Turns the stored integer back into a Boolean: 0 gives false, any other value such as 1
        // or 2 gives true, and NULL gives null.
        _tmpTrusted = _tmp == null ? null : _tmp != 0;
        // Constructor arguments follow the column order of the insert, with _alias feeding the
        // nickname position.
        _result.add(new WifiHistoryInfo(_tmpId,_tmpSsId,_tmpBssId,_tmpTime,_tmpTtl,_tmpRiskType,_tmpNickname,_tmpTrusted));
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query returns both resources, whether the
      // mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WifiHistoryInfo> getRiskyWifiHistoryList(final long startOfDay) {
    // Only rows with a risk type above 0 recorded at or after startOfDay are returned. A NULL risk
    // type fails the comparison, so those rows never appear here.
    final String _sql = "SELECT * FROM wifi_history_info WHERE _risk_type > 0 AND _time >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // startOfDay is an inclusive lower bound on _time with no upper limit, so later entries are
    // included too.
    _statement.bindLong(_argIndex, startOfDay);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSsId = CursorUtil.getColumnIndexOrThrow(_cursor, "_ssid");
      final int _cursorIndexOfBssId = CursorUtil.getColumnIndexOrThrow(_cursor, "_bssid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "_time");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "_ttl");
      final int _cursorIndexOfRiskType = CursorUtil.getColumnIndexOrThrow(_cursor, "_risk_type");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "_alias");
      final int _cursorIndexOfTrusted = CursorUtil.getColumnIndexOrThrow(_cursor, "_trusted");
      final List<WifiHistoryInfo> _result = new ArrayList<WifiHistoryInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSsId;
        if (_cursor.isNull(_cursorIndexOfSsId)) {
          _tmpSsId = null;
        } else {
          _tmpSsId = _cursor.getString(_cursorIndexOfSsId);
        }
        final String _tmpBssId;
        if (_cursor.isNull(_cursorIndexOfBssId)) {
          _tmpBssId = null;
        } else {
          _tmpBssId = _cursor.getString(_cursorIndexOfBssId);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final long _tmpTtl;
        _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
        final Integer _tmpRiskType;
        if (_cursor.isNull(_cursorIndexOfRiskType)) {
          _tmpRiskType = null;
        } else {
          _tmpRiskType = _cursor.getInt(_cursorIndexOfRiskType);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final Boolean _tmpTrusted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfTrusted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfTrusted);
        }
        _tmpTrusted = _tmp == null ? null : _tmp != 0;
        _result.add(new WifiHistoryInfo(_tmpId,_tmpSsId,_tmpBssId,_tmpTime,_tmpTtl,_tmpRiskType,_tmpNickname,_tmpTrusted));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WifiHistoryInfo> getSafeWifiHistoryList(final long startOfDay) {
    // Returns rows whose risk type is exactly 0. Example: risk 0 appears here, risk 3 appears in
    // the risky list, and NULL appears in neither, because comparing NULL does not give true.
    final String _sql = "SELECT * FROM wifi_history_info WHERE _risk_type == 0 AND _time >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startOfDay);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSsId = CursorUtil.getColumnIndexOrThrow(_cursor, "_ssid");
      final int _cursorIndexOfBssId = CursorUtil.getColumnIndexOrThrow(_cursor, "_bssid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "_time");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "_ttl");
      final int _cursorIndexOfRiskType = CursorUtil.getColumnIndexOrThrow(_cursor, "_risk_type");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "_alias");
      final int _cursorIndexOfTrusted = CursorUtil.getColumnIndexOrThrow(_cursor, "_trusted");
      final List<WifiHistoryInfo> _result = new ArrayList<WifiHistoryInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSsId;
        if (_cursor.isNull(_cursorIndexOfSsId)) {
          _tmpSsId = null;
        } else {
          _tmpSsId = _cursor.getString(_cursorIndexOfSsId);
        }
        final String _tmpBssId;
        if (_cursor.isNull(_cursorIndexOfBssId)) {
          _tmpBssId = null;
        } else {
          _tmpBssId = _cursor.getString(_cursorIndexOfBssId);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final long _tmpTtl;
        _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
        final Integer _tmpRiskType;
        if (_cursor.isNull(_cursorIndexOfRiskType)) {
          _tmpRiskType = null;
        } else {
          _tmpRiskType = _cursor.getInt(_cursorIndexOfRiskType);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final Boolean _tmpTrusted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfTrusted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfTrusted);
        }
        // Same three-way Boolean mapping as the other queries: 0 is false, nonzero is true, NULL
        // is null.
        _tmpTrusted = _tmp == null ? null : _tmp != 0;
        _result.add(new WifiHistoryInfo(_tmpId,_tmpSsId,_tmpBssId,_tmpTime,_tmpTtl,_tmpRiskType,_tmpNickname,_tmpTrusted));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WifiHistoryInfo> getAllWifiHistoryList(final long startOfDay) {
    // No risk filter here, so rows with a NULL risk type, which the risky and safe lists both
    // skip, are included.
    final String _sql = "SELECT * FROM wifi_history_info WHERE _time >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startOfDay);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSsId = CursorUtil.getColumnIndexOrThrow(_cursor, "_ssid");
      final int _cursorIndexOfBssId = CursorUtil.getColumnIndexOrThrow(_cursor, "_bssid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "_time");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "_ttl");
      final int _cursorIndexOfRiskType = CursorUtil.getColumnIndexOrThrow(_cursor, "_risk_type");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "_alias");
      final int _cursorIndexOfTrusted = CursorUtil.getColumnIndexOrThrow(_cursor, "_trusted");
      final List<WifiHistoryInfo> _result = new ArrayList<WifiHistoryInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSsId;
        if (_cursor.isNull(_cursorIndexOfSsId)) {
          _tmpSsId = null;
        } else {
          _tmpSsId = _cursor.getString(_cursorIndexOfSsId);
        }
        final String _tmpBssId;
        if (_cursor.isNull(_cursorIndexOfBssId)) {
          _tmpBssId = null;
        } else {
          _tmpBssId = _cursor.getString(_cursorIndexOfBssId);
        }
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final long _tmpTtl;
        _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
        final Integer _tmpRiskType;
        if (_cursor.isNull(_cursorIndexOfRiskType)) {
          _tmpRiskType = null;
        } else {
          _tmpRiskType = _cursor.getInt(_cursorIndexOfRiskType);
        }
        final String _tmpNickname;
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _tmpNickname = null;
        } else {
          _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        }
        final Boolean _tmpTrusted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfTrusted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfTrusted);
        }
        _tmpTrusted = _tmp == null ? null : _tmp != 0;
        // Each row becomes a new WifiHistoryInfo; the returned list holds no reference to the
        // cursor, which is closed below.
        _result.add(new WifiHistoryInfo(_tmpId,_tmpSsId,_tmpBssId,_tmpTime,_tmpTtl,_tmpRiskType,_tmpNickname,_tmpTrusted));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The class needs no type converters; the only non-SQL type, Boolean, is converted inline
    // through the 1/0/NULL mapping.
    return Collections.emptyList();
  }
}
