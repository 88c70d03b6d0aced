/*
 * Backs a Room database, schema version 5, holding four tables: threat, scan_insight,
 * detection_insight and remediation_insight. createOpenHelper supplies a RoomOpenHelper.Delegate
 * that creates and drops those tables, forwards create, open and destructive-migration events to
 * registered callbacks, and checks each live table against its expected TableInfo on open. Each
 * table has its own DAO, built lazily on first request and then shared, all bound to this database
 * object. The invalidation tracker watches all four tables and clearAllTables empties them
 * together, so the table list in the DDL, validation, tracker and clear step must change as one.
 */
package com.zenrivio.android.commondb.vsm.database;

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

import com.zenrivio.android.commondb.vsm.dao.DetectionInsightDao;
import com.zenrivio.android.commondb.vsm.dao.DetectionInsightDao_Impl;
import com.zenrivio.android.commondb.vsm.dao.RemediationInsightDao;
import com.zenrivio.android.commondb.vsm.dao.RemediationInsightDao_Impl;
import com.zenrivio.android.commondb.vsm.dao.ScanInsightDao;
import com.zenrivio.android.commondb.vsm.dao.ScanInsightDao_Impl;
import com.zenrivio.android.commondb.vsm.dao.ThreatDao;
import com.zenrivio.android.commondb.vsm.dao.ThreatDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThreatDB_Impl extends ThreatDB {
    // Each of the four DAO fields is null until its accessor first runs; volatile lets the
    // unlocked read in that accessor see a fully built instance.
    private volatile ThreatDao _threatDao;

    private volatile ScanInsightDao _scanInsightDao;

    private volatile DetectionInsightDao _detectionInsightDao;

    private volatile RemediationInsightDao _remediationInsightDao;

    @Override
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // Version 5 is the schema version Room compares with the stored one; the first string
        // after the delegate equals the hash inserted into room_master_table in createAllTables,
        // so a schema change must update both.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            @Override
            public final void createAllTables(@NonNull SupportSQLiteDatabase _db) {
                // The threat table alone keys on rowid with AUTOINCREMENT, while the three insight
                // tables key on id; every column list here must match the TableInfo definitions in
                // onValidateSchema.
                b_2.B(_db, "CREATE TABLE IF NOT EXISTS `threat` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_type` TEXT NOT NULL, `content_id` TEXT NOT NULL, `threat_type` TEXT NOT NULL, `threat_name` TEXT, `threat_variant` TEXT, `threat_path` TEXT, `threat_weight` INTEGER, `threat_host_obj_name` TEXT, `threat_description` TEXT, `threat_short_description` TEXT, `threat_risk` TEXT, `meta` BLOB)", "CREATE TABLE IF NOT EXISTS `scan_insight` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `object_count` INTEGER NOT NULL, `content_type` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `detection_insight` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_type` TEXT NOT NULL, `threat_type` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS `remediation_insight` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remediation_type` TEXT NOT NULL, `time_stamp` INTEGER NOT NULL)");
                // The master table and its id 42 row come after the entity tables and hold the
                // identity hash that Room checks on later opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '16dbfa2371bda47a6f28060c5b189d2b')");
            }

            @Override
            public final void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
                // Drops happen before the callbacks hear of the destructive migration; mCallbacks
                // may be null when none were registered.
                b_2.B(_db, "DROP TABLE IF EXISTS `threat`", "DROP TABLE IF EXISTS `scan_insight`", "DROP TABLE IF EXISTS `detection_insight`", "DROP TABLE IF EXISTS `remediation_insight`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public final void onCreate(@NonNull SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public final void onOpen(@NonNull SupportSQLiteDatabase _db) {
                // The handle is stored before the tracker is set up and the callbacks run, so
                // anything reached through this database object during those steps has an open
                // database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
                // Room clears FTS sync triggers before any migration step runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
            }

            @Override
            @NonNull
            public final RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull SupportSQLiteDatabase _db) {
                // Capacity 13 matches the threat DDL: twelve puts plus meta below. Nullable
                // columns here have no DEFAULT clause, so their default is Java null, unlike the
                // hash column of scanned_apps whose DDL says DEFAULT NULL and is described with
                // the word NULL; rowid is the only column with primary-key position 1.
                final HashMap<String, TableInfo.Column> _columnsThreat = new HashMap<String, TableInfo.Column>(13);
                _columnsThreat.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsThreat.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsThreat.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsThreat.put("threat_type", new TableInfo.Column("threat_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsThreat.put("threat_name", new TableInfo.Column("threat_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsThreat.put("threat_variant", new TableInfo.Column("threat_variant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsThreat.put("threat_path", new TableInfo.Column("threat_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsThreat.put("threat_weight", new TableInfo.Column("threat_weight", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsThreat.put("threat_host_obj_name", new TableInfo.Column("threat_host_obj_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsThreat.put("threat_description", new TableInfo.Column("threat_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsThreat.put("threat_short_description", new TableInfo.Column("threat_short_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsThreat.put("threat_risk", new TableInfo.Column("threat_risk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The last column, meta, is passed into this call instead of a put, and the
                // returned set becomes the foreign-key set of the threat TableInfo.
                final HashSet _foreignKeysThreat = b_2.x(_columnsThreat, "meta", new TableInfo.Column("meta", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
                final HashSet<TableInfo.Index> _indicesThreat = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoThreat = new TableInfo("threat", _columnsThreat, _foreignKeysThreat, _indicesThreat);
                // The live table's layout is read back and compared with the expected one; a
                // mismatch returns at once with a message listing both.
                final TableInfo _existingThreat = TableInfo.read(_db, "threat");
                if (!_infoThreat.equals(_existingThreat)) {
                    return new RoomOpenHelper.ValidationResult(false, b_2.l("threat(com.zenrivio.android.sdk.commondb.model.Threat).\n Expected:\n", _infoThreat, "\n Found:\n", _existingThreat));
                }
                // Checks run in table order and stop at the first mismatch, so if threat fails,
                // the three insight tables are never read and the message names only threat.
                final HashMap<String, TableInfo.Column> _columnsScanInsight = new HashMap<String, TableInfo.Column>(4);
                _columnsScanInsight.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScanInsight.put("object_count", new TableInfo.Column("object_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScanInsight.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysScanInsight = b_2.x(_columnsScanInsight, "time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
                final HashSet<TableInfo.Index> _indicesScanInsight = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoScanInsight = new TableInfo("scan_insight", _columnsScanInsight, _foreignKeysScanInsight, _indicesScanInsight);
                final TableInfo _existingScanInsight = TableInfo.read(_db, "scan_insight");
                if (!_infoScanInsight.equals(_existingScanInsight)) {
                    return new RoomOpenHelper.ValidationResult(false, b_2.l("scan_insight(com.zenrivio.android.sdk.commondb.model.ScanInsight).\n Expected:\n", _infoScanInsight, "\n Found:\n", _existingScanInsight));
                }
                // Capacity 4: id, content_type and threat_type by put, time_stamp through the call
                // below.
                final HashMap<String, TableInfo.Column> _columnsDetectionInsight = new HashMap<String, TableInfo.Column>(4);
                _columnsDetectionInsight.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDetectionInsight.put("content_type", new TableInfo.Column("content_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDetectionInsight.put("threat_type", new TableInfo.Column("threat_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysDetectionInsight = b_2.x(_columnsDetectionInsight, "time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
                final HashSet<TableInfo.Index> _indicesDetectionInsight = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDetectionInsight = new TableInfo("detection_insight", _columnsDetectionInsight, _foreignKeysDetectionInsight, _indicesDetectionInsight);
                final TableInfo _existingDetectionInsight = TableInfo.read(_db, "detection_insight");
                if (!_infoDetectionInsight.equals(_existingDetectionInsight)) {
                    return new RoomOpenHelper.ValidationResult(false, b_2.l("detection_insight(com.zenrivio.android.sdk.commondb.model.DetectionInsight).\n Expected:\n", _infoDetectionInsight, "\n Found:\n", _existingDetectionInsight));
                }
                // Capacity 3: id and remediation_type by put, time_stamp through the call below.
                final HashMap<String, TableInfo.Column> _columnsRemediationInsight = new HashMap<String, TableInfo.Column>(3);
                _columnsRemediationInsight.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemediationInsight.put("remediation_type", new TableInfo.Column("remediation_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysRemediationInsight = b_2.x(_columnsRemediationInsight, "time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
                final HashSet<TableInfo.Index> _indicesRemediationInsight = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRemediationInsight = new TableInfo("remediation_insight", _columnsRemediationInsight, _foreignKeysRemediationInsight, _indicesRemediationInsight);
                final TableInfo _existingRemediationInsight = TableInfo.read(_db, "remediation_insight");
                if (!_infoRemediationInsight.equals(_existingRemediationInsight)) {
                    return new RoomOpenHelper.ValidationResult(false, b_2.l("remediation_insight(com.zenrivio.android.sdk.commondb.model.RemediationInsight).\n Expected:\n", _infoRemediationInsight, "\n Found:\n", _existingRemediationInsight));
                }
                // Reached only when all four tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "16dbfa2371bda47a6f28060c5b189d2b", "3a05959f77c7ba1cb716895e897a716d");
        // The app context, the configured name and the RoomOpenHelper callback feed the helper
        // configuration, and the factory carried by the DatabaseConfiguration builds the helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = b_2.c(SupportSQLiteOpenHelper.Configuration.builder(configuration.context), configuration.name, _openCallback);
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views exist, so both maps are empty and the four entity tables are
        // the only ones observed.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "threat","scan_insight","detection_insight","remediation_insight");
    }

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction, so they commit together or not at all;
            // endTransaction sits in finally so the transaction is closed even if a delete throws.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `threat`");
            _db.execSQL("DELETE FROM `scan_insight`");
            _db.execSQL("DELETE FROM `detection_insight`");
            _db.execSQL("DELETE FROM `remediation_insight`");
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
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO interface is the key for the converter classes its implementation lists.
        _typeConvertersMap.put(ThreatDao.class, ThreatDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ScanInsightDao.class, ScanInsightDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DetectionInsightDao.class, DetectionInsightDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(RemediationInsightDao.class, RemediationInsightDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared, so this and getAutoMigrations return fresh empty
        // collections.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public final ThreatDao threatDao() {
        // The unlocked read serves the common case; the second null check inside the lock stops
        // two racing threads from each building a DAO, so all callers share one instance.
        if (_threatDao != null) {
            return _threatDao;
        } else {
            synchronized(this) {
                if(_threatDao == null) {
                    _threatDao = new ThreatDao_Impl(this);
                }
                return _threatDao;
            }
        }
    }

    @Override
    public final ScanInsightDao scanInsightDao() {
        // Same double-checked pattern as threatDao, guarded by the same lock on this.
        if (_scanInsightDao != null) {
            return _scanInsightDao;
        } else {
            synchronized(this) {
                if(_scanInsightDao == null) {
                    _scanInsightDao = new ScanInsightDao_Impl(this);
                }
                return _scanInsightDao;
            }
        }
    }

    @Override
    public final DetectionInsightDao detectionInsightDao() {
        // Same double-checked pattern, sharing the lock on this with the other accessors.
        if (_detectionInsightDao != null) {
            return _detectionInsightDao;
        } else {
            synchronized(this) {
                if(_detectionInsightDao == null) {
                    _detectionInsightDao = new DetectionInsightDao_Impl(this);
                }
                return _detectionInsightDao;
            }
        }
    }

    @Override
    public final RemediationInsightDao remediationInsightDao() {
        // Same double-checked pattern; the lock on this is shared by all four accessors.
        if (_remediationInsightDao != null) {
            return _remediationInsightDao;
        } else {
            synchronized(this) {
                if(_remediationInsightDao == null) {
                    _remediationInsightDao = new RemediationInsightDao_Impl(this);
                }
                return _remediationInsightDao;
            }
        }
    }
}
