/*
 * Backs a Room database with one table, scanned_apps, keyed by the text column pkg.
 * createOpenHelper wraps a RoomOpenHelper.Delegate for schema version 4 that creates, drops and
 * validates that table and forwards create, open and destructive-migration events to registered
 * callbacks. The invalidation tracker watches scanned_apps, clearAllTables empties it, and
 * scannedAppDao lazily builds one shared DAO bound to this database. The table is described twice,
 * as CREATE TABLE text and as TableInfo columns, and both must stay in step with the identity
 * hash.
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

import com.zenrivio.android.commondb.vsm.dao.ScannedAppDao;
import com.zenrivio.android.commondb.vsm.dao.ScannedAppDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScannedAppDB_Impl extends ScannedAppDB {
    // Null until scannedAppDao first runs; volatile so a thread that reads it without the lock
    // sees a fully built DAO.
    private volatile ScannedAppDao _scannedAppDao;

    @Override
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // Version 4 is what Room compares with the stored schema version to choose between create
        // and migrate; the first string after the delegate equals the hash written into
        // room_master_table below, so a schema change must update both.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public final void createAllTables(@NonNull SupportSQLiteDatabase _db) {
                // The room_master_table row with id 42 stores the identity hash that Room checks
                // on later opens.
                b_2.A(_db, "CREATE TABLE IF NOT EXISTS `scanned_apps` (`pkg` TEXT NOT NULL, `hash` TEXT DEFAULT NULL, `file_size` INTEGER NOT NULL DEFAULT 0, `last_modified` INTEGER NOT NULL DEFAULT 0, `engine_ver` TEXT NOT NULL DEFAULT '0', `sub_item` INTEGER NOT NULL DEFAULT 0, `detection` BLOB DEFAULT NULL, PRIMARY KEY(`pkg`))", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2790b85f28eb130373df2fed175fb689')");
            }

            @Override
            public final void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `scanned_apps`");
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
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
            }

            @Override
            @NonNull
            public final RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull SupportSQLiteDatabase _db) {
                // Capacity 7 matches the seven DDL columns. Defaults must match the DDL text as
                // SQLite reports it: engine_ver keeps the quotes of '0', file_size gets a bare 0,
                // hash gets the word NULL, and pkg has none but primary-key position 1.
                final HashMap<String, TableInfo.Column> _columnsScannedApps = new HashMap<String, TableInfo.Column>(7);
                _columnsScannedApps.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScannedApps.put("hash", new TableInfo.Column("hash", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
                _columnsScannedApps.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsScannedApps.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsScannedApps.put("engine_ver", new TableInfo.Column("engine_ver", "TEXT", true, 0, "'0'", TableInfo.CREATED_FROM_ENTITY));
                _columnsScannedApps.put("sub_item", new TableInfo.Column("sub_item", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                // Unlike the other six, the detection column is passed into this call; the
                // returned set becomes the table's foreign-key set.
                final HashSet _foreignKeysScannedApps = b_2.x(_columnsScannedApps, "detection", new TableInfo.Column("detection", "BLOB", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY), 0);
                final HashSet<TableInfo.Index> _indicesScannedApps = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoScannedApps = new TableInfo("scanned_apps", _columnsScannedApps, _foreignKeysScannedApps, _indicesScannedApps);
                // The live table's layout is read back so equals can compare it with the expected
                // one; a mismatch yields an invalid result whose message shows both.
                final TableInfo _existingScannedApps = TableInfo.read(_db, "scanned_apps");
                if (!_infoScannedApps.equals(_existingScannedApps)) {
                    return new RoomOpenHelper.ValidationResult(false, b_2.l("scanned_apps(com.zenrivio.android.sdk.commondb.model.ScannedApp).\n Expected:\n", _infoScannedApps, "\n Found:\n", _existingScannedApps));
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2790b85f28eb130373df2fed175fb689", "daa40489ada6e5b23ca0a04413f89fad");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = b_2.c(SupportSQLiteOpenHelper.Configuration.builder(configuration.context), configuration.name, _openCallback);
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "scanned_apps");
    }

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction; endTransaction is in finally so the transaction is
            // closed even if execSQL throws.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `scanned_apps`");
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
        _typeConvertersMap.put(ScannedAppDao.class, ScannedAppDao_Impl.getRequiredConverters());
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
    public final ScannedAppDao scannedAppDao() {
        // The unlocked read serves the common case; the second null check inside the lock stops
        // two racing threads from each building a DAO, so all callers share one instance.
        if (_scannedAppDao != null) {
            return _scannedAppDao;
        } else {
            synchronized(this) {
                if(_scannedAppDao == null) {
                    _scannedAppDao = new ScannedAppDao_Impl(this);
                }
                return _scannedAppDao;
            }
        }
    }
}
