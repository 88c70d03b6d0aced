/*
 * Stores, looks up and prunes Wi-Fi scan records in the wifi_scan_info table of a Room database,
 * implementing WifiDao. The constructor builds one insert adapter, one update adapter and four
 * reusable statements, all tied to the same database, and each DAO method either uses one of these
 * or compiles a one-off query. Writes run inside a database transaction that commits only when the
 * statement finishes without throwing. Reads run a query, map the first row or every row into
 * WifiScanInfo objects, then close the cursor and release the query.
 */
package com.zenrivio.android.commondb.wifi.data;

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

import com.zenrivio.android.sdk.commondb.model.WifiScanInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WifiDao_Impl implements WifiDao {
  // The database that every adapter and statement below is bound to. It also owns the transactions
  // that the write methods open and close.
  private final RoomDatabase __db;

  // Writes a whole WifiScanInfo as one row with INSERT OR REPLACE; only insertWifiScanData uses
  // it.
  private final EntityInsertionAdapter<WifiScanInfo> __insertionAdapterOfWifiScanInfo;

  // Rewrites every column of the row whose _bssid equals the entity's BSSID; only
  // updateWifiScanData uses it.
  private final EntityDeletionOrUpdateAdapter<WifiScanInfo> __updateAdapterOfWifiScanInfo;

  // Each of the four shared statements is compiled once and reused. Every acquire must be paired
  // with a release, which each caller does in its outer finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdatedWifiTrustedStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdatedWifiAlias;

  // Prunes untrusted rows that expired, are dated after a given time, or carry a given BSSID.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWifiScanData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only stores the database and builds the adapters and statements; no SQL is executed here.
  public WifiDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWifiScanInfo = new EntityInsertionAdapter<WifiScanInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing row on a unique or primary key
        // makes SQLite delete the old row and insert this one, so a clashing insert overwrites
        // instead of throwing.
        return "INSERT OR REPLACE INTO `wifi_scan_info` (`_ssid`,`_bssid`,`_time`,`_ttl`,`_risk_type`,`_alias`,`_trusted`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final WifiScanInfo value) {
        if (value.getSsId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSsId());
        }
        if (value.getBssId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBssId());
        }
        stmt.bindLong(3, value.getTime());
        stmt.bindLong(4, value.getTtl());
        if (value.getRiskType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRiskType());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNickname());
        }
        // The nullable Boolean is stored as an integer: true becomes 1, false becomes 0 and null
        // stays NULL, so all three states survive a round trip through the readers below.
        final Integer _tmp;
        if (value.isTrusted() == null) {
          _tmp = null;
        } else {
          _tmp = value.isTrusted() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
      }
    };
    this.__updateAdapterOfWifiScanInfo = new EntityDeletionOrUpdateAdapter<WifiScanInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation cancel this statement. The WHERE clause
        // uses the entity's own BSSID, so an entity with a null BSSID matches no row, because
        // _bssid = NULL is never true in SQL.
        return "UPDATE OR ABORT `wifi_scan_info` SET `_ssid` = ?,`_bssid` = ?,`_time` = ?,`_ttl` = ?,`_risk_type` = ?,`_alias` = ?,`_trusted` = ? WHERE `_bssid` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final WifiScanInfo value) {
        if (value.getSsId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSsId());
        }
        if (value.getBssId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBssId());
        }
        stmt.bindLong(3, value.getTime());
        stmt.bindLong(4, value.getTtl());
        if (value.getRiskType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRiskType());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNickname());
        }
        final Integer _tmp;
        if (value.isTrusted() == null) {
          _tmp = null;
        } else {
          _tmp = value.isTrusted() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        // Placeholder 8 feeds the WHERE clause. It repeats the BSSID bound to placeholder 2, so
        // the row is located by BSSID and its _bssid is rewritten to the same value.
        if (value.getBssId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBssId());
        }
      }
    };
    this.__preparedStmtOfUpdatedWifiTrustedStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 takes the new flag as 1 or 0, and placeholder 2 takes the BSSID to match.
        final String _query = "UPDATE  wifi_scan_info set _trusted = ? WHERE _bssid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatedWifiAlias = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 takes the new alias, where NULL clears it, and placeholder 2 takes the
        // BSSID to match.
        final String _query = "UPDATE  wifi_scan_info set _alias = ? WHERE _bssid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWifiScanData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows stored with _trusted 0 match; rows with NULL in _trusted fail the comparison
        // and are kept. Of those rows, one is deleted if it expired (_time + _ttl below the
        // cutoff), is dated after the cutoff, or has the given BSSID. With cutoff 1000: _time 500
        // with _ttl 300 gives 800 < 1000, so it is deleted. _time 1200 is deleted as later than
        // 1000. _time 900 with _ttl 200 gives 1100, so it is kept unless its BSSID matches.
        final String _query = "DELETE FROM wifi_scan_info WHERE _trusted = false AND (_time + _ttl  < ? OR _time > ? OR _bssid = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM wifi_scan_info";
        return _query;
      }
    };
  }

  // Reports that this DAO needs no type converters, since every field maps directly to a plain
  // SQLite type.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertWifiScanData(final WifiScanInfo wifiInfo) {
    // This is Room's guard against being called while a suspending transaction is active on this
    // thread.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWifiScanInfo.insert(wifiInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateWifiScanData(final WifiScanInfo wifiInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is dropped here. An entity whose BSSID
      // matches no row changes nothing and raises no error.
      __updateAdapterOfWifiScanInfo.handle(wifiInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WifiScanInfo getWifiScanData(final String bssId) {
    // Looks up one row by exact BSSID. A null argument binds NULL and so never matches, giving a
    // null result.
    final String _sql = "SELECT * FROM wifi_scan_info WHERE _bssid = ? ";
    // This is a pooled query object with one argument slot. The finally block releases it back to
    // the pool after the cursor has been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bssId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bssId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. A missing column
      // throws IllegalArgumentException rather than reading the wrong field.
      final int _cursorIndexOfSsId = CursorUtil.getColumnIndexOrThrow(_cursor, "_ssid");
      final int _cursorIndexOfBssId = CursorUtil.getColumnIndexOrThrow(_cursor, "_bssid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "_time");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "_ttl");
      final int _cursorIndexOfRiskType = CursorUtil.getColumnIndexOrThrow(_cursor, "_risk_type");
      // The _alias column feeds the nickname field of WifiScanInfo, the reverse of placeholder 6
      // in the insert adapter.
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "_alias");
      final int _cursorIndexOfIsTrusted = CursorUtil.getColumnIndexOrThrow(_cursor, "_trusted");
      final WifiScanInfo _result;
      // Only the first row is read. If several rows share the BSSID the rest are ignored, and when
      // no row matches the method returns null.
      if(_cursor.moveToFirst()) {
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
        final Boolean _tmpIsTrusted;
        final Integer _tmp;
        // Reads _trusted back as an integer: any non-zero value means true, 0 means false and NULL
        // stays null, mirroring how the adapters bind it.
        if (_cursor.isNull(_cursorIndexOfIsTrusted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsTrusted);
        }
        if (_tmp == null) {
          _tmpIsTrusted = null;
        } else {
          _tmpIsTrusted = _tmp != 0;
        }
        // The constructor arguments follow the table's column order, ssid through trusted.
        _result = new WifiScanInfo(_tmpSsId,_tmpBssId,_tmpTime,_tmpTtl,_tmpRiskType,_tmpNickname,_tmpIsTrusted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, both on a normal return and on an
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WifiScanInfo getWifiScanData(final String bssId, final String minTime, final long time) {
    // Both time bounds are strict, so a row whose _time equals either bound is excluded. For
    // example, with time 500 a row at _time 500 is not returned but one at 499 can be.
    final String _sql = "SELECT * FROM wifi_scan_info WHERE _bssid = ? AND _time > ? AND _time < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (bssId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bssId);
    }
    _argIndex = 2;
    if (minTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, minTime);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSsId = CursorUtil.getColumnIndexOrThrow(_cursor, "_ssid");
      final int _cursorIndexOfBssId = CursorUtil.getColumnIndexOrThrow(_cursor, "_bssid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "_time");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "_ttl");
      final int _cursorIndexOfRiskType = CursorUtil.getColumnIndexOrThrow(_cursor, "_risk_type");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "_alias");
      final int _cursorIndexOfIsTrusted = CursorUtil.getColumnIndexOrThrow(_cursor, "_trusted");
      final WifiScanInfo _result;
      // The query gives no ORDER BY, so when several rows fall in the range, whichever SQLite
      // yields first is returned and the rest are ignored.
      if(_cursor.moveToFirst()) {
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
        final Boolean _tmpIsTrusted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsTrusted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsTrusted);
        }
        if (_tmp == null) {
          _tmpIsTrusted = null;
        } else {
          _tmpIsTrusted = _tmp != 0;
        }
        _result = new WifiScanInfo(_tmpSsId,_tmpBssId,_tmpTime,_tmpTtl,_tmpRiskType,_tmpNickname,_tmpIsTrusted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WifiScanInfo getWifiScanMostRecentData() {
    // Sorting by _time in descending order and keeping one row gives the newest scan across all
    // BSSIDs. An empty table returns null, and a tie on _time picks an unspecified row.
    final String _sql = "SELECT * FROM wifi_scan_info ORDER BY _time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSsId = CursorUtil.getColumnIndexOrThrow(_cursor, "_ssid");
      final int _cursorIndexOfBssId = CursorUtil.getColumnIndexOrThrow(_cursor, "_bssid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "_time");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "_ttl");
      final int _cursorIndexOfRiskType = CursorUtil.getColumnIndexOrThrow(_cursor, "_risk_type");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "_alias");
      final int _cursorIndexOfIsTrusted = CursorUtil.getColumnIndexOrThrow(_cursor, "_trusted");
      final WifiScanInfo _result;
      if(_cursor.moveToFirst()) {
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
        final Boolean _tmpIsTrusted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsTrusted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsTrusted);
        }
        if (_tmp == null) {
          _tmpIsTrusted = null;
        } else {
          _tmpIsTrusted = _tmp != 0;
        }
        _result = new WifiScanInfo(_tmpSsId,_tmpBssId,_tmpTime,_tmpTtl,_tmpRiskType,_tmpNickname,_tmpIsTrusted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WifiScanInfo getTrustedWifiData(final String bssId) {
    // The _trusted = true test matches only rows stored as 1. An untrusted row, a NULL flag or an
    // absent BSSID all lead to a null result.
    final String _sql = "SELECT * FROM wifi_scan_info WHERE _bssid = ? AND _trusted = true";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bssId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bssId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSsId = CursorUtil.getColumnIndexOrThrow(_cursor, "_ssid");
      final int _cursorIndexOfBssId = CursorUtil.getColumnIndexOrThrow(_cursor, "_bssid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "_time");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "_ttl");
      final int _cursorIndexOfRiskType = CursorUtil.getColumnIndexOrThrow(_cursor, "_risk_type");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "_alias");
      final int _cursorIndexOfIsTrusted = CursorUtil.getColumnIndexOrThrow(_cursor, "_trusted");
      final WifiScanInfo _result;
      if(_cursor.moveToFirst()) {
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
        final Boolean _tmpIsTrusted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsTrusted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsTrusted);
        }
        if (_tmp == null) {
          _tmpIsTrusted = null;
        } else {
          _tmpIsTrusted = _tmp != 0;
        }
        _result = new WifiScanInfo(_tmpSsId,_tmpBssId,_tmpTime,_tmpTtl,_tmpRiskType,_tmpNickname,_tmpIsTrusted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WifiScanInfo> getTrustedWifiList() {
    // Returns every trusted row in the order SQLite yields them. When there are no trusted rows
    // the result is an empty list, never null.
    final String _sql = "SELECT * FROM wifi_scan_info WHERE _trusted = true";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSsId = CursorUtil.getColumnIndexOrThrow(_cursor, "_ssid");
      final int _cursorIndexOfBssId = CursorUtil.getColumnIndexOrThrow(_cursor, "_bssid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "_time");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "_ttl");
      final int _cursorIndexOfRiskType = CursorUtil.getColumnIndexOrThrow(_cursor, "_risk_type");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "_alias");
      final int _cursorIndexOfIsTrusted = CursorUtil.getColumnIndexOrThrow(_cursor, "_trusted");
      // getCount sizes the list up front to the number of result rows.
      final List<WifiScanInfo> _result = new ArrayList<WifiScanInfo>(_cursor.getCount());
      // Starting from the position before the first row, moveToNext visits each row exactly once.
      while (_cursor.moveToNext()) {
        final WifiScanInfo _item;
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
        final Boolean _tmpIsTrusted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsTrusted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsTrusted);
        }
        if (_tmp == null) {
          _tmpIsTrusted = null;
        } else {
          _tmpIsTrusted = _tmp != 0;
        }
        _item = new WifiScanInfo(_tmpSsId,_tmpBssId,_tmpTime,_tmpTtl,_tmpRiskType,_tmpNickname,_tmpIsTrusted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int updatedWifiTrustedStatus(final String bssId, final boolean isTrusted) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. Arguments are bound before the transaction
    // starts, and the outer finally releases the statement even if execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatedWifiTrustedStatus.acquire();
    int _argIndex = 1;
    // The flag is written as 1 or 0, the encoding that the entity adapters and the _trusted = true
    // queries rely on.
    final int _tmp = isTrusted ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (bssId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bssId);
    }
    try {
      // The update commits only if executeUpdateDelete returns normally. The inner finally ends
      // the transaction before the outer finally releases the statement.
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatedWifiTrustedStatus.release(_stmt);
    }
  }

  @Override
  public int updatedWifiAlias(final String bssId, final String alias) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatedWifiAlias.acquire();
    int _argIndex = 1;
    if (alias == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, alias);
    }
    _argIndex = 2;
    if (bssId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bssId);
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
      __preparedStmtOfUpdatedWifiAlias.release(_stmt);
    }
  }

  @Override
  public void deleteWifiScanData(final String bssId, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWifiScanData.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    // Placeholder 2 reuses time as the upper bound, so rows dated after the cutoff are removed
    // too.
    _stmt.bindLong(_argIndex, time);
    _argIndex = 3;
    if (bssId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bssId);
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
      __preparedStmtOfDeleteWifiScanData.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
