/*
 * Opens the SQLite database for the quarantined table, which holds one row per pkg with text
 * details of a threat, and exposes its one DAO. RoomOpenHelper drives the delegate inside
 * createOpenHelper: it creates the table on a new file, drops it on a destructive migration,
 * validates the live layout on open and forwards create, open and destructive-migration events to
 * registered callbacks. The same table name appears in the DDL, the expected TableInfo, the
 * invalidation tracker and clearAllTables. Any column change has to touch all of those and the
 * hashes at once. quarantinedDao creates its DAO on first demand and caches it behind a lock.
 */
package com.zenrivio.android.commondb.vsm.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenrivio.android.commondb.vsm.dao.QuarantinedDao;
import com.zenrivio.android.commondb.vsm.dao.QuarantinedDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the quarantined table at schema version 4 (in the shape Room's annotation
 * processor generates). The table layout stands in the DDL, the schema check, the invalidation
 * tracker and clearAllTables, and all must follow the entity together with the identity hash.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuarantineDB_Impl extends QuarantineDB {
    // Holds the DAO after first use. The field is volatile so that the check outside the
    // synchronized block in quarantinedDao sees a completely built object.
    private volatile QuarantinedDao _quarantinedDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // Schema version 4 and the two hashes following this delegate decide whether the file is
        // created, migrated or opened as is. A stored hash that matches neither hash stops the
        // open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
                // Only pkg, threat_name and threat_type are NOT NULL. The other six columns are
                // nullable with no default, and pkg alone forms the primary key. Each of these
                // flags must match the Column entries in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `quarantined` (`pkg` TEXT NOT NULL, `threat_name` TEXT NOT NULL, `threat_type` TEXT NOT NULL, `threat_variant` TEXT, `threat_path` TEXT, `threat_description` TEXT, `threat_short_description` TEXT, `threat_risk` TEXT, `meta` TEXT, PRIMARY KEY(`pkg`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed row 42 keeps exactly one hash row even if
                // creation runs again. The stored value must equal the first hash passed to
                // RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f7c1724928b99c29f2fc3f06809dcde')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
                // Drops the data table only. The callbacks are then notified that the data was
                // destroyed.
                _db.execSQL("DROP TABLE IF EXISTS `quarantined`");
                // A null callback list means nothing was registered, so the loop is guarded rather
                // than assuming an empty list.
                final List<? extends Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase _db) {
                // Passes the first-time creation of the file on to each registered callback.
                final List<? extends Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (Callback _callback : _callbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase _db) {
                // Keeps the opened database and initializes the invalidation tracker on it before
                // user callbacks run, so observers are wired up by the time a callback touches the
                // data.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                final List<? extends Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (Callback _callback : _callbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
                // Clears any FTS content-sync triggers ahead of migrations.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
                // Nine expected columns. notNull is true exactly for the three columns declared
                // NOT NULL, pkg has primary-key position 1, and no column has a default, which
                // matches the DDL.
                final HashMap<String, TableInfo.Column> _columnsQuarantined = new HashMap<String, TableInfo.Column>(9);
                _columnsQuarantined.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuarantined.put("threat_name", new TableInfo.Column("threat_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuarantined.put("threat_type", new TableInfo.Column("threat_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuarantined.put("threat_variant", new TableInfo.Column("threat_variant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuarantined.put("threat_path", new TableInfo.Column("threat_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuarantined.put("threat_description", new TableInfo.Column("threat_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuarantined.put("threat_short_description", new TableInfo.Column("threat_short_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuarantined.put("threat_risk", new TableInfo.Column("threat_risk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsQuarantined.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuarantined = new HashSet<TableInfo.ForeignKey>(0);
                // Empty because createAllTables creates no index on quarantined, and there are no
                // foreign keys either.
                final HashSet<TableInfo.Index> _indicesQuarantined = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuarantined = new TableInfo("quarantined", _columnsQuarantined, _foreignKeysQuarantined, _indicesQuarantined);
                // Reads the table's actual shape from the open file and compares it field by field
                // with the expected TableInfo.
                final TableInfo _existingQuarantined = TableInfo.read(_db, "quarantined");
                if (!_infoQuarantined.equals(_existingQuarantined)) {
                    // The failure message names the entity class and prints both the expected and
                    // the found layouts, showing where the file has drifted from the entity.
                    return new RoomOpenHelper.ValidationResult(false, "quarantined(com.zenrivio.android.sdk.commondb.model.QuarantinedThreat).\n"
                            + " Expected:\n" + _infoQuarantined + "\n"
                            + " Found:\n" + _existingQuarantined);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5f7c1724928b99c29f2fc3f06809dcde", "c6f63745a3b770603901262b72a0c9e5");
        // Builds the platform open helper with the configured name and the RoomOpenHelper
        // callback, so all lifecycle work on the file goes through the delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The shadow-table and view maps are empty, so only writes to quarantined trigger
        // invalidation.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "quarantined");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread unless main-thread queries are allowed, because the
        // delete, the checkpoint and VACUUM all wait on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deletes every row in a transaction that commits only once setTransactionSuccessful
            // has run. An exception skips that call, and endTransaction then rolls back.
            _db.execSQL("DELETE FROM `quarantined`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A FULL checkpoint writes the log back into the database file before VACUUM rebuilds
            // it smaller. SQLite cannot VACUUM inside a transaction, so the step is left out when
            // the caller still holds one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Records which converter classes QuarantinedDao_Impl depends on, for Room to check
        // against the converters provided at build time.
        _typeConvertersMap.put(QuarantinedDao.class, QuarantinedDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // A fresh empty set: this database declares no specs for automatic migrations.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are returned, so upgrades between versions are not supplied by
        // this method.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public QuarantinedDao quarantinedDao() {
        // If the DAO already exists, it is returned without locking. Otherwise the synchronized
        // block re-checks the field so only one instance is ever assigned.
        if (_quarantinedDao != null) {
            return _quarantinedDao;
        } else {
            synchronized(this) {
                if(_quarantinedDao == null) {
                    _quarantinedDao = new QuarantinedDao_Impl(this);
                }
                return _quarantinedDao;
            }
        }
    }
}
