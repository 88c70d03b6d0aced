/*
 * Builds and opens the SQLite database behind IgnoredFileDao, with one entity table,
 * ignored_files, keyed by infection_id. createOpenHelper gives Room a RoomOpenHelper delegate that
 * creates, drops, validates and opens the schema at version 2. It records an identity hash in
 * room_master_table so that a later open can tell whether the stored schema still matches. The
 * invalidation tracker and clearAllTables both name that one table, and ignoredFileDao lazily
 * builds a single DAO bound to this database.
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

import com.zenrivio.android.commondb.vsm.dao.IgnoredFileDao;
import com.zenrivio.android.commondb.vsm.dao.IgnoredFileDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the ignored_files table at schema version 2 (in the shape Room's annotation
 * processor generates). The table layout stands in the DDL, the schema check, the invalidation
 * tracker and clearAllTables, and all must follow the entity together with the identity hash.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IgnoredFilesDB_Impl extends IgnoredFilesDB {
    // volatile, so the double-checked lazy initialisation in ignoredFileDao makes a fully built
    // DAO visible to other threads.
    private volatile IgnoredFileDao _ignoredFileDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // Version 2 is compared with the version stored on disk to decide whether migrations run.
        // The two hash strings passed after the delegate are what the identity hash stored in
        // room_master_table is checked against.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
                // Four NOT NULL columns, the nullable threat_variant and meta, and infection_id as
                // the key must agree with the TableInfo built in onValidateSchema, or opening
                // fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ignored_files` (`infection_id` TEXT NOT NULL, `path` TEXT NOT NULL, `threat_name` TEXT NOT NULL, `threat_type` TEXT NOT NULL, `threat_variant` TEXT, `meta` TEXT, PRIMARY KEY(`infection_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in a fixed row so that a later open can compare it with
                // the hash given to RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b047d7752575e87655d60fc2ebea743')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
                // After the table is dropped, every registered callback is told about the
                // destructive migration so it can react to the lost data.
                _db.execSQL("DROP TABLE IF EXISTS `ignored_files`");
                final List<? extends Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase _db) {
                final List<? extends Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (Callback _callback : _callbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase _db) {
                // mDatabase is set and the tracker is initialised before the callbacks run, so a
                // callback that queries or observes tables finds them ready.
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
                // FTS sync triggers are dropped before any migration so they cannot fire while
                // tables are altered.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsIgnoredFiles = new HashMap<String, TableInfo.Column>(6);
                // The fourth argument is the primary-key position: 1 for infection_id and 0 for
                // every column outside the key.
                _columnsIgnoredFiles.put("infection_id", new TableInfo.Column("infection_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIgnoredFiles.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIgnoredFiles.put("threat_name", new TableInfo.Column("threat_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIgnoredFiles.put("threat_type", new TableInfo.Column("threat_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIgnoredFiles.put("threat_variant", new TableInfo.Column("threat_variant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsIgnoredFiles.put("meta", new TableInfo.Column("meta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysIgnoredFiles = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesIgnoredFiles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoIgnoredFiles = new TableInfo("ignored_files", _columnsIgnoredFiles, _foreignKeysIgnoredFiles, _indicesIgnoredFiles);
                // Reads the live layout of ignored_files from the opened database for comparison
                // with the expected entity layout.
                final TableInfo _existingIgnoredFiles = TableInfo.read(_db, "ignored_files");
                // Any difference in columns, types, nullability, keys or indices fails validation,
                // and the message lists the expected and found layouts one after the other.
                if (!_infoIgnoredFiles.equals(_existingIgnoredFiles)) {
                    return new RoomOpenHelper.ValidationResult(false, "ignored_files(com.zenrivio.android.sdk.commondb.model.IgnoredFile).\n"
                            + " Expected:\n" + _infoIgnoredFiles + "\n"
                            + " Found:\n" + _existingIgnoredFiles);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3b047d7752575e87655d60fc2ebea743", "3903fd28b92a36062df9ddecd57abce2");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only ignored_files is observed; there are no shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ignored_files");
    }

    @Override
    public void clearAllTables() {
        // This call blocks on disk work, so it is rejected on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ignored_files`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction has ended, a full WAL checkpoint folds the write-ahead log into
            // the main file, and VACUUM then reclaims freed pages. VACUUM is skipped while a
            // transaction is still open, because SQLite does not allow it inside one.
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
        // Maps the DAO class to the converters it needs, which lets Room check at build time that
        // each one was supplied.
        _typeConvertersMap.put(IgnoredFileDao.class, IgnoredFileDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are declared, so Room needs no spec instances for this database.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        // The list is empty, so upgrades to version 2 rely on any migrations supplied through the
        // database configuration.
        return _autoMigrations;
    }

    @Override
    public IgnoredFileDao ignoredFileDao() {
        // The fast path skips locking once the DAO exists; the second null check under the lock
        // stops two racing threads from each building one.
        if (_ignoredFileDao != null) {
            return _ignoredFileDao;
        } else {
            synchronized(this) {
                if(_ignoredFileDao == null) {
                    _ignoredFileDao = new IgnoredFileDao_Impl(this);
                }
                return _ignoredFileDao;
            }
        }
    }
}
