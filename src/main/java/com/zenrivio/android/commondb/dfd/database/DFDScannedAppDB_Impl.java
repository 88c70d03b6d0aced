/*
 * Opens and checks a Room database holding one table of scan records and hands out its DAO.
 * createOpenHelper builds a RoomOpenHelper delegate whose callbacks create, drop, open and
 * validate the table, and RoomDatabase opens the file through the helper it returns. On open the
 * connection is stored and the invalidation tracker is started for the table named in
 * createInvalidationTracker. clearAllTables empties the table off the main thread, and
 * dfdScannedInfoDao creates the single DAO on first use.
 */
package com.zenrivio.android.commondb.dfd.database;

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

import com.zenrivio.android.commondb.dfd.dao.DFDScannedInfoDao;
import com.zenrivio.android.commondb.dfd.dao.DFDScannedInfoDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the dfd_scanned_table table at schema version 1 (in the shape Room's annotation
 * processor generates). The table layout stands in the DDL, the schema check, the invalidation
 * tracker and clearAllTables, and all must follow the entity together with the identity hash.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DFDScannedAppDB_Impl extends DFDScannedAppDB {
    // Volatile so that a DAO written inside the lock in dfdScannedInfoDao is seen by threads that
    // read it without the lock.
    private volatile DFDScannedInfoDao _dfdScannedInfoDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // Delegate version 1 is the schema version; the two strings after the delegate are the
        // identity hash, equal to the one written in createAllTables, and the legacy hash.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
                // IF NOT EXISTS makes a repeated call harmless; AUTOINCREMENT keeps ids from being
                // reused after deletes, and besides id only package_name and
                // no_of_deepfake_detected reject nulls.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `dfd_scanned_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_time` TEXT, `end_time` TEXT, `video_scanned_time_in_seconds` INTEGER, `no_of_deepfake_detected` INTEGER NOT NULL, `package_name` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that RoomOpenHelper compares when an existing
                // file opens; changing the table without a new hash and version makes that check
                // fail.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '81a5ad5acb70a4458c4a94e6c4097903')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
                // Reached on Room's destructive fallback; the callbacks are told after the table
                // is gone, and createAllTables rebuilds it afterwards.
                _db.execSQL("DROP TABLE IF EXISTS `dfd_scanned_table`");
                // Read once into a local so the loop works on one list even if the field is
                // reassigned meanwhile.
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
                // Stored first so the tracker set-up and the user callbacks below find the
                // database open.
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
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsDfdScannedTable = new HashMap<String, TableInfo.Column>(6);
                // Column arguments are name, SQL type, not-null flag, primary key position and
                // default: id is not null and first in the key, start_time may be null.
                _columnsDfdScannedTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDfdScannedTable.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDfdScannedTable.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDfdScannedTable.put("video_scanned_time_in_seconds", new TableInfo.Column("video_scanned_time_in_seconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDfdScannedTable.put("no_of_deepfake_detected", new TableInfo.Column("no_of_deepfake_detected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDfdScannedTable.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDfdScannedTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDfdScannedTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDfdScannedTable = new TableInfo("dfd_scanned_table", _columnsDfdScannedTable, _foreignKeysDfdScannedTable, _indicesDfdScannedTable);
                // Reads the table's actual shape from the file; a missing table reads as having no
                // columns and so fails the comparison below.
                final TableInfo _existingDfdScannedTable = TableInfo.read(_db, "dfd_scanned_table");
                // Equality covers columns, foreign keys and indices, so for example a nullable
                // package_name in an old file fails here even with all six columns present.
                if (!_infoDfdScannedTable.equals(_existingDfdScannedTable)) {
                    // RoomOpenHelper turns this false result into an exception carrying the
                    // expected and found shapes.
                    return new RoomOpenHelper.ValidationResult(false, "dfd_scanned_table(com.zenrivio.android.sdk.commondb.model.DFDScannedInfo).\n"
                            + " Expected:\n" + _infoDfdScannedTable + "\n"
                            + " Found:\n" + _existingDfdScannedTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "81a5ad5acb70a4458c4a94e6c4097903", "172345242a8f291cd64802e0c9e65682");
        // A null configuration name gives an in-memory database; otherwise the name is the
        // database file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dfd_scanned_table");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through RoomDatabase rather than _db so the invalidation
            // tracker takes part in it.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `dfd_scanned_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full checkpoint moves the write-ahead log into the main file so the VACUUM below
            // can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction; if the caller held an outer one,
            // endTransaction leaves it open and the vacuum is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO to the converter classes it says it needs, which Room looks up among those
        // given to the builder.
        _typeConvertersMap.put(DFDScannedInfoDao.class, DFDScannedInfoDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // No auto-migrations are declared, so an upgrade from another version needs a migration
        // given to the builder or a destructive fallback.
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
    public DFDScannedInfoDao dfdScannedInfoDao() {
        if (_dfdScannedInfoDao != null) {
            return _dfdScannedInfoDao;
        } else {
            synchronized(this) {
                // Checked again under the lock: two threads racing on first use both pass the
                // outer check, but only the first one in creates the DAO and the second returns
                // it.
                if(_dfdScannedInfoDao == null) {
                    _dfdScannedInfoDao = new DFDScannedInfoDao_Impl(this);
                }
                return _dfdScannedInfoDao;
            }
        }
    }
}
