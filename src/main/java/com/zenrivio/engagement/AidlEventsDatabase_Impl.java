/*
 * Defines the Room schema for the events database, checks it on open, and hands out one DAO object
 * per table. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create, drop and
 * validate the four tables, and then builds the helper with the configuration's
 * sqliteOpenHelperFactory. When the database opens, the delegate stores it and starts the
 * invalidation tracker that createInvalidationTracker sets up over the same four table names. The
 * DAO getters create their objects under this instance's monitor. clearAllTables empties every
 * table in one transaction, then checkpoints the write-ahead log and compacts the file.
 */
package com.zenrivio.engagement;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenrivio.avthreats.AVSummaryDao;
import com.zenrivio.avthreats.AVSummaryDao_Impl;
import com.zenrivio.scansummarycontrol.room.ScanSummaryDao;
import com.zenrivio.scansummarycontrol.room.ScanSummaryDao_Impl;
import com.zenrivio.threathistorycontrol.room.ThreatHistoryDao;
import com.zenrivio.threathistorycontrol.room.ThreatHistoryDao_Impl;
import com.zenrivio.wifithreatalertcontrol.wifiRoom.WifiAlertSummaryDao;
import com.zenrivio.wifithreatalertcontrol.wifiRoom.WifiAlertSummaryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database holding four tables: scan summaries, threat history, Wi-Fi alert counts and AV
 * threat summaries. Each DAO is built lazily, once per instance.
 */
public final class AidlEventsDatabase_Impl extends AidlEventsDatabase {
    /**
     * Volatile, so the unlocked first read in scanSummaryDao sees a fully built DAO once another
     * thread has stored it; null until the first call.
     */
    private volatile ScanSummaryDao _scanSummaryDao;

    /**
     * Volatile for the same unlocked read in wifiAlertSummaryDao; null until that getter first
     * runs.
     */
    private volatile WifiAlertSummaryDao _wifiAlertDao;

    /**
     * Volatile for the unlocked read in threatHistoryDao; null until that getter first runs.
     */
    private volatile ThreatHistoryDao _threatHistoryDao;

    /**
     * Volatile for the unlocked read in avSummaryDao; null until that getter first runs.
     */
    private volatile AVSummaryDao _avSummaryDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 2 (version 2 added the AV threat summary table). The identity hash passed
        // below must match the one written into room_master_table, or the open fails validation.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            // Runs only on a database that has no schema yet. IF NOT EXISTS keeps each statement
            // harmless if a table is already there. The column types, NOT NULL flags and primary
            // keys written here must agree exactly with what onValidateSchema expects, or every
            // later open fails validation.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Keyed on the completion timestamp, so two scans recorded with the same timestamp
                // value compete for one row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `scan_complete_table` (`scanCompleteTimeStamp` INTEGER NOT NULL, `scanSummary` TEXT NOT NULL, `threatCount` TEXT NOT NULL, PRIMARY KEY(`scanCompleteTimeStamp`))");
                // AUTOINCREMENT makes SQLite hand out a new, never-reused id for each inserted
                // threat record.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `threat_history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `threatType` TEXT NOT NULL, `threatRefId` TEXT NOT NULL, `detectedTimeStamp` INTEGER NOT NULL, `resolvedTimeStamp` INTEGER NOT NULL)");
                // Keyed on the received-date value, so each date value holds a single row of
                // received and ignored counts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `wifi_alerts_table` (`wifiAlertReceivedDate` INTEGER NOT NULL, `wifiAlertReceivedCount` INTEGER NOT NULL, `wifiAlertIgnoredCount` INTEGER NOT NULL, PRIMARY KEY(`wifiAlertReceivedDate`))");
                // All twelve columns are TEXT NOT NULL, and infected_url alone is the primary key,
                // so one row is kept per URL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `av_threat_summary` (`category` TEXT NOT NULL, `infected_id` TEXT NOT NULL, `infected_name` TEXT NOT NULL, `element_name` TEXT NOT NULL, `infected_content_type` TEXT NOT NULL, `infected_url` TEXT NOT NULL, `name` TEXT NOT NULL, `risk_level` TEXT NOT NULL, `threat_type` TEXT NOT NULL, `threat_variant` TEXT NOT NULL, `threat_weight` TEXT NOT NULL, `reported_time` TEXT NOT NULL, PRIMARY KEY(`infected_url`))");
                // INSERT OR REPLACE on the fixed id keeps exactly one identity row, even if this
                // step runs again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3d038cd2ab848a8b5c03c446af084e7d')");
            }

            // Drops only the four entity tables and leaves room_master_table in place. Each
            // registered callback is then told about the destructive migration, in registration
            // order.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `scan_complete_table`");
                _db.execSQL("DROP TABLE IF EXISTS `threat_history_table`");
                _db.execSQL("DROP TABLE IF EXISTS `wifi_alerts_table`");
                _db.execSQL("DROP TABLE IF EXISTS `av_threat_summary`");
                // mCallbacks is null when no callbacks were registered, so the loop is skipped.
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // The tables already exist by this point through createAllTables, so this step only
            // forwards the creation event to the callbacks.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before the tracker and the callbacks run, so both see the
                // database that has just opened.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers before migration steps change the schema.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks each table in turn: scan summaries, threat history, Wi-Fi alerts, then AV
            // summaries. For each one it builds the expected TableInfo and compares it with
            // TableInfo.read of the live table. The first mismatch returns a failed result whose
            // text holds both the expected and the found description. In each Column, the fourth
            // argument is the column's position in the primary key, and 0 means the column is not
            // part of the key.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsScanComplete = new HashMap<String, TableInfo.Column>(3);
                // Position 1 marks scanCompleteTimeStamp as the sole key column, which matches
                // PRIMARY KEY(`scanCompleteTimeStamp`) in createAllTables.
                _columnsScanComplete.put("scanCompleteTimeStamp", new TableInfo.Column("scanCompleteTimeStamp", "INTEGER", true, 1, null, 1));
                _columnsScanComplete.put("scanSummary", new TableInfo.Column("scanSummary", "TEXT", true, 0, null, 1));
                _columnsScanComplete.put("threatCount", new TableInfo.Column("threatCount", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysScanComplete = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesScanComplete = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoScanComplete = new TableInfo("scan_complete_table", _columnsScanComplete, _foreignKeysScanComplete, _indicesScanComplete);
                final TableInfo _existingScanComplete = TableInfo.read(_db, "scan_complete_table");
                if (!_infoScanComplete.equals(_existingScanComplete)) {
                    return new RoomOpenHelper.ValidationResult(false, "scan_complete_table(com.zenrivio.scansummarycontrol.room.ScanSummary).\n"
                            + " Expected:\n" + _infoScanComplete + "\n"
                            + " Found:\n" + _existingScanComplete);
                }
                final HashMap<String, TableInfo.Column> _columnsThreatHistory = new HashMap<String, TableInfo.Column>(5);
                // id is the key column, which matches INTEGER PRIMARY KEY AUTOINCREMENT in
                // createAllTables.
                _columnsThreatHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsThreatHistory.put("threatType", new TableInfo.Column("threatType", "TEXT", true, 0, null, 1));
                _columnsThreatHistory.put("threatRefId", new TableInfo.Column("threatRefId", "TEXT", true, 0, null, 1));
                _columnsThreatHistory.put("detectedTimeStamp", new TableInfo.Column("detectedTimeStamp", "INTEGER", true, 0, null, 1));
                _columnsThreatHistory.put("resolvedTimeStamp", new TableInfo.Column("resolvedTimeStamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysThreatHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesThreatHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoThreatHistory = new TableInfo("threat_history_table", _columnsThreatHistory, _foreignKeysThreatHistory, _indicesThreatHistory);
                final TableInfo _existingThreatHistory = TableInfo.read(_db, "threat_history_table");
                if (!_infoThreatHistory.equals(_existingThreatHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "threat_history_table(com.zenrivio.threathistorycontrol.room.ThreatHistorySummary).\n"
                            + " Expected:\n" + _infoThreatHistory + "\n"
                            + " Found:\n" + _existingThreatHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsWifiAlertsTable = new HashMap<String, TableInfo.Column>(3);
                // wifiAlertReceivedDate is the sole key column, which matches the
                // wifi_alerts_table definition.
                _columnsWifiAlertsTable.put("wifiAlertReceivedDate", new TableInfo.Column("wifiAlertReceivedDate", "INTEGER", true, 1, null, 1));
                _columnsWifiAlertsTable.put("wifiAlertReceivedCount", new TableInfo.Column("wifiAlertReceivedCount", "INTEGER", true, 0, null, 1));
                _columnsWifiAlertsTable.put("wifiAlertIgnoredCount", new TableInfo.Column("wifiAlertIgnoredCount", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWifiAlertsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWifiAlertsTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWifiAlertsTable = new TableInfo("wifi_alerts_table", _columnsWifiAlertsTable, _foreignKeysWifiAlertsTable, _indicesWifiAlertsTable);
                final TableInfo _existingWifiAlertsTable = TableInfo.read(_db, "wifi_alerts_table");
                if (!_infoWifiAlertsTable.equals(_existingWifiAlertsTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "wifi_alerts_table(com.zenrivio.wifithreatalertcontrol.wifiRoom.WifiAlertSummary).\n"
                            + " Expected:\n" + _infoWifiAlertsTable + "\n"
                            + " Found:\n" + _existingWifiAlertsTable);
                }
                final HashMap<String, TableInfo.Column> _columnsAvThreatSummary = new HashMap<String, TableInfo.Column>(12);
                _columnsAvThreatSummary.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                _columnsAvThreatSummary.put("infected_id", new TableInfo.Column("infected_id", "TEXT", true, 0, null, 1));
                _columnsAvThreatSummary.put("infected_name", new TableInfo.Column("infected_name", "TEXT", true, 0, null, 1));
                _columnsAvThreatSummary.put("element_name", new TableInfo.Column("element_name", "TEXT", true, 0, null, 1));
                _columnsAvThreatSummary.put("infected_content_type", new TableInfo.Column("infected_content_type", "TEXT", true, 0, null, 1));
                // infected_url is the only column with a key position, which matches PRIMARY
                // KEY(`infected_url`) in createAllTables.
                _columnsAvThreatSummary.put("infected_url", new TableInfo.Column("infected_url", "TEXT", true, 1, null, 1));
                _columnsAvThreatSummary.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsAvThreatSummary.put("risk_level", new TableInfo.Column("risk_level", "TEXT", true, 0, null, 1));
                _columnsAvThreatSummary.put("threat_type", new TableInfo.Column("threat_type", "TEXT", true, 0, null, 1));
                _columnsAvThreatSummary.put("threat_variant", new TableInfo.Column("threat_variant", "TEXT", true, 0, null, 1));
                _columnsAvThreatSummary.put("threat_weight", new TableInfo.Column("threat_weight", "TEXT", true, 0, null, 1));
                _columnsAvThreatSummary.put("reported_time", new TableInfo.Column("reported_time", "TEXT", true, 0, null, 1));
                // The empty foreign-key and index sets are built inline here. The live table must
                // also have none of either, or the comparison fails.
                final TableInfo _infoAvThreatSummary = new TableInfo("av_threat_summary", _columnsAvThreatSummary, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingAvThreatSummary = TableInfo.read(_db, "av_threat_summary");
                if (!_infoAvThreatSummary.equals(_existingAvThreatSummary)) {
                    return new RoomOpenHelper.ValidationResult(false, "av_threat_summary(com.zenrivio.avthreats.AVThreatSummary).\n"
                            + " Expected:\n" + _infoAvThreatSummary + "\n"
                            + " Found:\n" + _existingAvThreatSummary);
                }
                // Reached only when all four tables match their expected shape.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // No work is needed after migrations.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        },
        "3d038cd2ab848a8b5c03c446af084e7d", "d38d63d7b19b5d14ddea4e648ba48b96");
        // Gives the open helper the database name and routes its lifecycle events through the
        // RoomOpenHelper built above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The factory from the configuration chooses the concrete SQLite helper that gets
        // returned.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Deletes every row but keeps the tables. assertNotMainThread throws when this is called on
     * the main thread.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes run in one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back all of them.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `scan_complete_table`");
            _db.execSQL("DELETE FROM `threat_history_table`");
            _db.execSQL("DELETE FROM `wifi_alerts_table`");
            _db.execSQL("DELETE FROM `av_threat_summary`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint cursor is closed at once, since only the side effect of writing the
            // log back into the file is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the file is compacted only when no
            // outer transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these four tables are watched for changes. A new entity table must be added here
        // too, or its observers never get told.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "scan_complete_table", "threat_history_table", "wifi_alerts_table", "av_threat_summary");
    }

    /**
     * Maps each DAO interface to the type converter classes that its implementation reports
     * needing.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ScanSummaryDao.class, ScanSummaryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(WifiAlertSummaryDao.class, WifiAlertSummaryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ThreatHistoryDao.class, ThreatHistoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AVSummaryDao.class, AVSummaryDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Double-checked creation: the unlocked read returns the DAO in the common case, and the
     * second null test inside the lock stops two threads from each building one. All four getters
     * lock on this instance, so they briefly wait for one another only during first creation.
     */
    @Override
    public ScanSummaryDao scanSummaryDao() {
        if (_scanSummaryDao != null) {
            return _scanSummaryDao;
        } else {
            synchronized(this) {
                if(_scanSummaryDao == null) {
                    _scanSummaryDao = new ScanSummaryDao_Impl(this);
                }
                return _scanSummaryDao;
            }
        }
    }

    @Override
    public WifiAlertSummaryDao wifiAlertSummaryDao() {
        if (_wifiAlertDao != null) {
            return _wifiAlertDao;
        } else {
            synchronized(this) {
                if(_wifiAlertDao == null) {
                    _wifiAlertDao = new WifiAlertSummaryDao_Impl(this);
                }
                return _wifiAlertDao;
            }
        }
    }

    @Override
    public ThreatHistoryDao threatHistoryDao() {
        if (_threatHistoryDao != null) {
            return _threatHistoryDao;
        } else {
            synchronized(this) {
                if(_threatHistoryDao == null) {
                    _threatHistoryDao = new ThreatHistoryDao_Impl(this);
                }
                return _threatHistoryDao;
            }
        }
    }

    @Override
    public AVSummaryDao avSummaryDao() {
        if (_avSummaryDao != null) {
            return _avSummaryDao;
        } else {
            synchronized(this) {
                if(_avSummaryDao == null) {
                    _avSummaryDao = new AVSummaryDao_Impl(this);
                }
                return _avSummaryDao;
            }
        }
    }
}
