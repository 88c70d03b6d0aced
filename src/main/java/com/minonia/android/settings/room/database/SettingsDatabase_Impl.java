/*
 * Builds the SQLite open helper for the settings database and ties the mappings and settings
 * tables into Room's lifecycle. The delegate given to RoomOpenHelper creates, drops, validates and
 * opens the schema. The invalidation tracker watches both tables so observers learn of writes. DAO
 * instances are made lazily, once per database object, and shared by later callers. clearAllTables
 * empties both tables in one transaction, then checkpoints the write-ahead log and vacuums.
 * Registered callbacks are run from the create, open and destructive-migration hooks in list
 * order.
 */
package com.minonia.android.settings.room.database;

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

import com.minonia.android.settings.room.dao.MappingsDao;
import com.minonia.android.settings.room.dao.MappingsDao_Impl;
import com.minonia.android.settings.room.dao.SettingsDao;
import com.minonia.android.settings.room.dao.SettingsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of SettingsDatabase (what Room's annotation processor generates) at schema
 * version 7: creates and validates the mappings and settings tables and hands out the DAO
 * implementations. Versions 5 and 6 reach 7 through the migrations given to the builder.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingsDatabase_Impl extends SettingsDatabase {
    // Cached DAO. It is volatile so that the unlocked read in mappingsDao sees an instance that
    // was fully published by the locked write.
    private volatile MappingsDao _mappingsDao;

    // Uses the same lazy, double-checked caching as the mappings DAO, under this database's
    // monitor.
    private volatile SettingsDao _settingsDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The 7 passed to the delegate is the schema version. RoomOpenHelper compares it with the
        // version stored in the file to decide whether to create the schema, migrate it or just
        // open it.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Column names, types and nullability here must match what onValidateSchema
                // expects below, or a later open fails validation. IF NOT EXISTS makes a repeated
                // call harmless.
                db.execSQL("CREATE TABLE IF NOT EXISTS `mappings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mdn_number` TEXT NOT NULL, `f1_user_name` TEXT NOT NULL, `device_user_name` TEXT NOT NULL, `is_native` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, `type` INTEGER NOT NULL, `dirty` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the schema's identity hash into Room's master table. INSERT OR REPLACE
                // keeps a single row under that fixed id, so later opens can compare it with the
                // hash passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ae3219e09c9c15e60c675cef645aed1e')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Used for destructive migration. Both tables are dropped first, and then each
                // registered callback is told through onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `mappings`");
                db.execSQL("DROP TABLE IF EXISTS `settings`");
                // Read once into a local so the loop works on one list. A null list means no
                // callbacks were registered, and nothing is notified.
                final List<? extends Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Stored before the invalidation tracker is set up and before the callbacks run,
                // since both work through the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Builds the expected mappings table. Each Column takes a name, an affinity, a
                // not-null flag and a position in the primary key, which is 1 only for _id and 0
                // for the rest. No foreign keys or indices are expected.
                final HashMap<String, TableInfo.Column> _columnsMappings = new HashMap<String, TableInfo.Column>(5);
                _columnsMappings.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMappings.put("mdn_number", new TableInfo.Column("mdn_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMappings.put("f1_user_name", new TableInfo.Column("f1_user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMappings.put("device_user_name", new TableInfo.Column("device_user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMappings.put("is_native", new TableInfo.Column("is_native", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMappings = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMappings = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMappings = new TableInfo("mappings", _columnsMappings, _foreignKeysMappings, _indicesMappings);
                // TableInfo.read inspects the live table. Any difference in columns, keys or
                // indices returns a failed result that carries both the expected and the found
                // description.
                final TableInfo _existingMappings = TableInfo.read(db, "mappings");
                if (!_infoMappings.equals(_existingMappings)) {
                    return new RoomOpenHelper.ValidationResult(false, "mappings(com.minonia.android.settings.room.entity.Mappings).\n"
                            + " Expected:\n" + _infoMappings + "\n"
                            + " Found:\n" + _existingMappings);
                }
                // The same check for the settings table. It runs only after the mappings table has
                // matched.
                final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(5);
                _columnsSettings.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSettings.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSettings.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSettings.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSettings.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSettings = new TableInfo("settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
                final TableInfo _existingSettings = TableInfo.read(db, "settings");
                if (!_infoSettings.equals(_existingSettings)) {
                    return new RoomOpenHelper.ValidationResult(false, "settings(com.minonia.android.settings.room.entity.Settings).\n"
                            + " Expected:\n" + _infoSettings + "\n"
                            + " Found:\n" + _existingSettings);
                }
                // Both tables matched, so opening proceeds.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ae3219e09c9c15e60c675cef645aed1e", "ae3219e09c9c15e60c675cef645aed1e");
        // The helper is named from the configuration's database name. The configuration's factory
        // chooses the SQLite implementation that actually opens the file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables and no views, so the tracker
        // watches only the two named tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mappings", "settings");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread, since the deletes, checkpoint and VACUUM all block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes commit together or not at all. endTransaction in the finally block
            // rolls back if either delete throws.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `mappings`");
            _db.execSQL("DELETE FROM `settings`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs even after a failed delete. VACUUM cannot run inside a
            // transaction, so it is skipped while one is still open, for example when the caller
            // holds an outer transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keyed by DAO interface. Each list comes from the matching DAO implementation, so the
        // builder can check that the converters each DAO needs were supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MappingsDao.class, MappingsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SettingsDao.class, SettingsDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs or auto-migrations are declared, so this method and the next
        // both return empty collections.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public MappingsDao mappingsDao() {
        // Once the DAO exists, it is returned without locking. The second null check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (_mappingsDao != null) {
            return _mappingsDao;
        } else {
            synchronized (this) {
                if (_mappingsDao == null) {
                    _mappingsDao = new MappingsDao_Impl(this);
                }
                return _mappingsDao;
            }
        }
    }

    @Override
    public SettingsDao settingsDao() {
        // The same double-checked creation as mappingsDao, under the same monitor.
        if (_settingsDao != null) {
            return _settingsDao;
        } else {
            synchronized (this) {
                if (_settingsDao == null) {
                    _settingsDao = new SettingsDao_Impl(this);
                }
                return _settingsDao;
            }
        }
    }
}
