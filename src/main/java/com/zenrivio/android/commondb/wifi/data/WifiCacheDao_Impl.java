/*
 * Reads and writes cached Wi-Fi risk entries in the wifi_cache_info table. Inserts replace
 * conflicting rows, and the lookup returns at most one row for a BSSID whose _time lies in an open
 * time window. One delete prunes expired, future-dated or given-BSSID rows, and another empties
 * the table. Every write runs in a transaction on the shared RoomDatabase and reuses a compiled
 * statement built once in the constructor.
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

import com.zenrivio.android.sdk.commondb.model.WifiCacheInfo;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the wifi_cache_info table, keyed by BSSID.
 */
@SuppressWarnings("unchecked")
public final class WifiCacheDao_Impl implements WifiCacheDao {
  private final RoomDatabase __db;

  /**
   * Binds a WifiCacheInfo to the five insert placeholders. It is created once and reused for every
   * insert.
   */
  private final EntityInsertionAdapter<WifiCacheInfo> __insertionAdapterOfWifiCacheInfo;

  /**
   * acquire hands out the cached compiled statement when it is free and a new one otherwise.
   * release gives it back afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteWifiCacheData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WifiCacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWifiCacheInfo = new EntityInsertionAdapter<WifiCacheInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE replaces a row that clashes on a unique key instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `wifi_cache_info` (`_ssid`,`_bssid`,`_time`,`_ttl`,`_risk_type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final WifiCacheInfo value) {
        // A null SSID or BSSID is bound as SQL NULL. Time and TTL are primitive longs and always
        // bound, while riskType is boxed, so a null riskType also becomes NULL.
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
      }
    };
    this.__preparedStmtOfDeleteWifiCacheData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM wifi_cache_info WHERE (_time + _ttl  < ? OR _time > ? OR _bssid = ?)";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM wifi_cache_info";
      }
    };
  }

  @Override
  public void insertWifiCacheData(final WifiCacheInfo wifiCacheInfo) {
    // Room's guard against blocking calls made while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWifiCacheInfo.insert(wifiCacheInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WifiCacheInfo getWifiCacheData(final String bssId, final String timeDiff, final long currentTime) {
    // Matches rows with the given _bssid whose _time is strictly between the second and third
    // arguments. With bounds 1000 and 2000, _time 1500 matches but 2000 does not.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wifi_cache_info WHERE _bssid = ? AND _time > ? AND _time < ?", 3);
    if (bssId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, bssId);
    }
    if (timeDiff == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, timeDiff);
    }
    _statement.bindLong(3, currentTime);
    __db.assertNotSuspendingTransaction();
    // Queries without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing from the result, rather than returning -1.
      final int _cursorIndexOfSsId = CursorUtil.getColumnIndexOrThrow(_cursor, "_ssid");
      final int _cursorIndexOfBssId = CursorUtil.getColumnIndexOrThrow(_cursor, "_bssid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "_time");
      final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "_ttl");
      final int _cursorIndexOfRiskType = CursorUtil.getColumnIndexOrThrow(_cursor, "_risk_type");
      final WifiCacheInfo _result;
      // Only the first matching row is read. When no row matches, the result is null.
      if (_cursor.moveToFirst()) {
        _result = new WifiCacheInfo(
            _cursor.isNull(_cursorIndexOfSsId) ? null : _cursor.getString(_cursorIndexOfSsId),
            _cursor.isNull(_cursorIndexOfBssId) ? null : _cursor.getString(_cursorIndexOfBssId),
            _cursor.getLong(_cursorIndexOfTime),
            _cursor.getLong(_cursorIndexOfTtl),
            _cursor.isNull(_cursorIndexOfRiskType) ? null : _cursor.getInt(_cursorIndexOfRiskType));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally returns both resources even
      // if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteWifiCacheData(final String bssId, final long currentTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWifiCacheData.acquire();
    // currentTime is bound twice. A row is deleted if it has expired (_time + _ttl < now), is
    // dated after now, or has the given BSSID. With now at 1600, a row with _time 1000 and _ttl
    // 500 gives 1500 < 1600 and goes, and a row with _time 1700 goes as future-dated. A null bssId
    // never satisfies "_bssid = ?", so then only the two time rules apply.
    _stmt.bindLong(1, currentTime);
    _stmt.bindLong(2, currentTime);
    if (bssId == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, bssId);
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
      // The statement is released in the outer finally, so it returns to the shared slot even if
      // the transaction throws.
      __preparedStmtOfDeleteWifiCacheData.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release pattern as the targeted delete, with no arguments to
    // bind.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // WifiCacheDao_Impl needs no type converters.
    return Collections.emptyList();
  }
}
