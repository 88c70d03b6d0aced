/*
 * Room database implementation for three Wi-Fi tables (wifi_scan_info, wifi_history_info,
 * wifi_cache_info) at schema version 6. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops, opens and validates those tables, then hands the configuration to the factory
 * supplied in DatabaseConfiguration. createInvalidationTracker watches the same three tables, and
 * clearAllTables empties them in one transaction. The three DAO getters each build their
 * implementation lazily, once per database object, sharing this instance with it.
 */
package com.zenrivio.android.commondb.wifi.data;

import androidx.annotation.NonNull;
import androidx.media3.extractor.mkv.b_2;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WifiRoomDb_Impl extends WifiRoomDb {
  // Lazily created DAO; volatile so the unsynchronized fast-path read in the getter sees a fully
  // published instance from another thread.
  private volatile WifiDao _wifiDao;

  private volatile WifiHistoryDao _wifiHistoryDao;

  private volatile WifiCacheDao _wifiCacheDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // Version 6 is the schema version this delegate reports; the two hash strings passed at the
    // end are checked by RoomOpenHelper against what is stored on disk.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // wifi_scan_info and wifi_cache_info are keyed by _bssid, so each BSSID has at most one
        // row there. wifi_history_info instead uses an autoincrement id, which lets the same BSSID
        // appear many times.
        b_2.B(db, "CREATE TABLE IF NOT EXISTS `wifi_scan_info` (`_ssid` TEXT, `_bssid` TEXT NOT NULL, `_time` INTEGER NOT NULL, `_ttl` INTEGER NOT NULL, `_risk_type` INTEGER, `_alias` TEXT, `_trusted` INTEGER, PRIMARY KEY(`_bssid`))", "CREATE TABLE IF NOT EXISTS `wifi_history_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_ssid` TEXT, `_bssid` TEXT NOT NULL, `_time` INTEGER NOT NULL, `_ttl` INTEGER NOT NULL, `_risk_type` INTEGER, `_alias` TEXT, `_trusted` INTEGER)", "CREATE TABLE IF NOT EXISTS `wifi_cache_info` (`_ssid` TEXT, `_bssid` TEXT NOT NULL, `_time` INTEGER NOT NULL, `_ttl` INTEGER NOT NULL, `_risk_type` INTEGER, PRIMARY KEY(`_bssid`))", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash stored here is the same string passed as the first hash argument to
        // RoomOpenHelper below, so a later open can match the on-disk schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b6b040e206af71012ac2b813448967fa')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Only the three entity tables are listed, so room_master_table is not part of this list.
        b_2.A(db, "DROP TABLE IF EXISTS `wifi_scan_info`", "DROP TABLE IF EXISTS `wifi_history_info`", "DROP TABLE IF EXISTS `wifi_cache_info`");
        // Registered callbacks are told about the destructive migration after the tables are gone;
        // a null list means none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // mDatabase is assigned before the invalidation tracker is initialized with the same
        // handle, and before user onOpen callbacks run, so both see an open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        // No FTS tables are declared (the shadow-table map below is empty), so this call has no
        // FTS triggers of this schema to act on.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // For each table an expected TableInfo is built from the entity definition and compared
        // with TableInfo.read of the live table. The first mismatch returns an invalid result
        // naming the table with Expected/Found dumps, and later tables are not checked. The check
        // order is scan, history, cache.
        final HashMap<String, TableInfo.Column> _columnsWifiScanInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsWifiScanInfo.put("_ssid", new TableInfo.Column("_ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary-key position 1 marks _bssid as the sole key column, matching PRIMARY
        // KEY(`_bssid`) in the CREATE statement.
        _columnsWifiScanInfo.put("_bssid", new TableInfo.Column("_bssid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiScanInfo.put("_time", new TableInfo.Column("_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiScanInfo.put("_ttl", new TableInfo.Column("_ttl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiScanInfo.put("_risk_type", new TableInfo.Column("_risk_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiScanInfo.put("_alias", new TableInfo.Column("_alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWifiScanInfo = b_2.x(_columnsWifiScanInfo, "_trusted", new TableInfo.Column("_trusted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesWifiScanInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWifiScanInfo = new TableInfo("wifi_scan_info", _columnsWifiScanInfo, _foreignKeysWifiScanInfo, _indicesWifiScanInfo);
        final TableInfo _existingWifiScanInfo = TableInfo.read(db, "wifi_scan_info");
        if (! _infoWifiScanInfo.equals(_existingWifiScanInfo)) {
          return new RoomOpenHelper.ValidationResult(false, b_2.l("wifi_scan_info(com.zenrivio.android.sdk.commondb.model.WifiScanInfo).\n"
                  + " Expected:\n", _infoWifiScanInfo, "\n"
                  + " Found:\n", _existingWifiScanInfo));
        }
        final HashMap<String, TableInfo.Column> _columnsWifiHistoryInfo = new HashMap<String, TableInfo.Column>(8);
        // In the history table the key is id (position 1), and _bssid below has position 0. It is
        // NOT NULL but not unique.
        _columnsWifiHistoryInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiHistoryInfo.put("_ssid", new TableInfo.Column("_ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiHistoryInfo.put("_bssid", new TableInfo.Column("_bssid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiHistoryInfo.put("_time", new TableInfo.Column("_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiHistoryInfo.put("_ttl", new TableInfo.Column("_ttl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiHistoryInfo.put("_risk_type", new TableInfo.Column("_risk_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiHistoryInfo.put("_alias", new TableInfo.Column("_alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWifiHistoryInfo = b_2.x(_columnsWifiHistoryInfo, "_trusted", new TableInfo.Column("_trusted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesWifiHistoryInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWifiHistoryInfo = new TableInfo("wifi_history_info", _columnsWifiHistoryInfo, _foreignKeysWifiHistoryInfo, _indicesWifiHistoryInfo);
        final TableInfo _existingWifiHistoryInfo = TableInfo.read(db, "wifi_history_info");
        if (! _infoWifiHistoryInfo.equals(_existingWifiHistoryInfo)) {
          return new RoomOpenHelper.ValidationResult(false, b_2.l("wifi_history_info(com.zenrivio.android.sdk.commondb.model.WifiHistoryInfo).\n"
                  + " Expected:\n", _infoWifiHistoryInfo, "\n"
                  + " Found:\n", _existingWifiHistoryInfo));
        }
        final HashMap<String, TableInfo.Column> _columnsWifiCacheInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsWifiCacheInfo.put("_ssid", new TableInfo.Column("_ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Like wifi_scan_info, the cache table is keyed on _bssid. It has no _alias or _trusted
        // columns, so its expected column set is smaller.
        _columnsWifiCacheInfo.put("_bssid", new TableInfo.Column("_bssid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiCacheInfo.put("_time", new TableInfo.Column("_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWifiCacheInfo.put("_ttl", new TableInfo.Column("_ttl", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWifiCacheInfo = b_2.x(_columnsWifiCacheInfo, "_risk_type", new TableInfo.Column("_risk_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesWifiCacheInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWifiCacheInfo = new TableInfo("wifi_cache_info", _columnsWifiCacheInfo, _foreignKeysWifiCacheInfo, _indicesWifiCacheInfo);
        final TableInfo _existingWifiCacheInfo = TableInfo.read(db, "wifi_cache_info");
        if (! _infoWifiCacheInfo.equals(_existingWifiCacheInfo)) {
          return new RoomOpenHelper.ValidationResult(false, b_2.l("wifi_cache_info(com.zenrivio.android.sdk.commondb.model.WifiCacheInfo).\n"
                  + " Expected:\n", _infoWifiCacheInfo, "\n"
                  + " Found:\n", _existingWifiCacheInfo));
        }
        // Reached only when all three tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b6b040e206af71012ac2b813448967fa", "e4a283003458b49acdab6b82eb04178e");
    // The database name from the configuration and the open callback above go into the helper
    // configuration. The factory from the configuration then builds the concrete open helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = b_2.c(SupportSQLiteOpenHelper.Configuration.builder(configuration.context), configuration.name, _openCallback);
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist, so only the three entity tables are tracked for
    // invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "wifi_scan_info","wifi_history_info","wifi_cache_info");
  }

  @Override
  public void clearAllTables() {
    // Runs the deletes on the writable database, so it refuses to run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three DELETEs share one transaction: either every table is emptied or, if a statement
      // throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `wifi_scan_info`");
      _db.execSQL("DELETE FROM `wifi_history_info`");
      _db.execSQL("DELETE FROM `wifi_cache_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!b_2.D(_db, "PRAGMA wal_checkpoint(FULL)")) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its generated implementation declares, so
    // Room can check them against the converters supplied at build time.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WifiDao.class, WifiDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WifiHistoryDao.class, WifiHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WifiCacheDao.class, WifiCacheDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so an empty set is returned.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are defined, so the list is always empty and any version change relies on
    // migrations registered elsewhere.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public WifiDao wifiDao() {
    // Double-checked locking: the volatile read avoids locking once the DAO exists, and the second
    // null check under the lock ensures at most one WifiDao_Impl per database instance.
    if (_wifiDao != null) {
      return _wifiDao;
    } else {
      synchronized(this) {
        if(_wifiDao == null) {
          _wifiDao = new WifiDao_Impl(this);
        }
        return _wifiDao;
      }
    }
  }

  @Override
  public WifiHistoryDao wifiHistoryDao() {
    if (_wifiHistoryDao != null) {
      return _wifiHistoryDao;
    } else {
      // Same lazy pattern, locking on this database object, so all three DAO getters share one
      // monitor.
      synchronized(this) {
        if(_wifiHistoryDao == null) {
          _wifiHistoryDao = new WifiHistoryDao_Impl(this);
        }
        return _wifiHistoryDao;
      }
    }
  }

  @Override
  public WifiCacheDao wifiCacheDao() {
    if (_wifiCacheDao != null) {
      return _wifiCacheDao;
    } else {
      // Same lazy pattern; concurrent first calls all receive the single WifiCacheDao_Impl created
      // under the lock.
      synchronized(this) {
        if(_wifiCacheDao == null) {
          _wifiCacheDao = new WifiCacheDao_Impl(this);
        }
        return _wifiCacheDao;
      }
    }
  }
}
