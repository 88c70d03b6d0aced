/*
 * Opens the SQLite database that holds the pending_scan table and hands out its single DAO.
 * createOpenHelper wraps a RoomOpenHelper delegate that builds the table and its unique index on a
 * fresh file and drops the table on a destructive migration. On each open the delegate checks the
 * live schema against an expected TableInfo and passes lifecycle events on to any registered
 * callbacks. The DDL, the validation map, the invalidation tracker and clearAllTables all name
 * this one table, so a layout change must reach all of them and the hashes together.
 * pendingScanDao builds its DAO on first use and returns the same instance afterwards.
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

import com.zenrivio.android.commondb.vsm.dao.PendingScanDao;
import com.zenrivio.android.commondb.vsm.dao.PendingScanDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the pending_scan table at schema version 2 (in the shape Room's annotation
 * processor generates). The table layout stands in the DDL, the schema check, the invalidation
 * tracker and clearAllTables, and all must follow the entity together with the identity hash.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class McsPendingScanDB_Impl extends McsPendingScanDB {
    // Cached DAO. It is volatile so that the unlocked null check in pendingScanDao sees a fully
    // constructed instance published by another thread.
    private volatile PendingScanDao _pendingScanDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // Version 2 is compared with the version stored in the file to choose between creating,
        // migrating or plainly opening. The two hashes passed after this delegate are checked
        // against the one stored in room_master_table, and the first must equal the value written
        // in createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
                // The DEFAULT 0 clauses must stay in step with the "0" defaults in
                // onValidateSchema, because a mismatch makes the check fail on the next open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pending_scan` (`pkg` TEXT NOT NULL, `scanners` INTEGER NOT NULL DEFAULT 0, `scan_type` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`pkg`))");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `pkg_index` ON `pending_scan` (`pkg`)");
                // The master table keeps one row keyed 42. INSERT OR REPLACE overwrites that row,
                // so running create again still leaves a single row holding the current hash.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '18b75e2a6b0d75a1cb4ec55f10971eb8')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
                // Only pending_scan is dropped. The callbacks are told afterwards so they can
                // react to the lost data.
                _db.execSQL("DROP TABLE IF EXISTS `pending_scan`");
                // mCallbacks is null when no callbacks were registered, which is why each loop in
                // this delegate is guarded.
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
                // The database is stored and the invalidation tracker is set up on it before any
                // callback runs, so callbacks already work against a prepared tracker.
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
                // Removes any FTS content-sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
                // Each Column gives the name, type affinity, NOT NULL flag, primary-key position
                // (1 for pkg, 0 otherwise), default value and origin. All of these must equal what
                // TableInfo.read finds in the file.
                final HashMap<String, TableInfo.Column> _columnsPendingScan = new HashMap<String, TableInfo.Column>(3);
                _columnsPendingScan.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingScan.put("scanners", new TableInfo.Column("scanners", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsPendingScan.put("scan_type", new TableInfo.Column("scan_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPendingScan = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPendingScan = new HashSet<TableInfo.Index>(1);
                // createAllTables creates pkg_index, so the index must also appear in this
                // expected set or equals fails.
                _indicesPendingScan.add(new TableInfo.Index("pkg_index", true, Arrays.asList("pkg"), Arrays.asList("ASC")));
                final TableInfo _infoPendingScan = new TableInfo("pending_scan", _columnsPendingScan, _foreignKeysPendingScan, _indicesPendingScan);
                // TableInfo.read inspects the live table, and equals compares its columns, foreign
                // keys and indices. A failed result carries both layouts in its message, and
                // RoomOpenHelper reports it as an error while opening.
                final TableInfo _existingPendingScan = TableInfo.read(_db, "pending_scan");
                if (!_infoPendingScan.equals(_existingPendingScan)) {
                    return new RoomOpenHelper.ValidationResult(false, "pending_scan(com.zenrivio.android.sdk.commondb.model.ScanItem).\n"
                            + " Expected:\n" + _infoPendingScan + "\n"
                            + " Found:\n" + _existingPendingScan);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "18b75e2a6b0d75a1cb4ec55f10971eb8", "5f1fa27cf5ab4378a3010138bc256deb");
        // The helper gets the configured file name and the RoomOpenHelper callback, so every
        // create, upgrade and open of the file passes through the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables and no views, so the tracker watches only pending_scan and
        // notifies observers after writes to it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pending_scan");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless main-thread queries were allowed, because the delete,
        // checkpoint and VACUUM below block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete runs inside the transaction. endTransaction in the finally block commits
            // only if setTransactionSuccessful was reached and otherwise rolls back.
            _db.execSQL("DELETE FROM `pending_scan`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint moves the write-ahead log into the main file, and VACUUM then shrinks
            // the file. SQLite refuses VACUUM inside a transaction, so it is skipped while an
            // outer transaction is still open.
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
        // Maps the DAO class to the converters its implementation requires, so Room can match them
        // against the converters supplied when the database is built.
        _typeConvertersMap.put(PendingScanDao.class, PendingScanDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Like the empty spec set above, this empty list means the class contributes no automatic
        // migration steps.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public PendingScanDao pendingScanDao() {
        // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from each building one.
        if (_pendingScanDao != null) {
            return _pendingScanDao;
        } else {
            synchronized(this) {
                if(_pendingScanDao == null) {
                    _pendingScanDao = new PendingScanDao_Impl(this);
                }
                return _pendingScanDao;
            }
        }
    }
}
