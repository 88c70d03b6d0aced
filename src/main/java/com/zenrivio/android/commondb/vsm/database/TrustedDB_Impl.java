/*
 * Creates and opens the SQLite database behind the trusted_app table, which keeps one row per pkg
 * with an integer type and an optional infection text, and hands out its DAO. createOpenHelper
 * installs a RoomOpenHelper delegate that makes the table on a fresh file, drops it for a
 * destructive migration, compares the live layout with an expected TableInfo on open and relays
 * lifecycle events to callbacks. The invalidation tracker and clearAllTables name the same table.
 * Schema edits must therefore be applied to the DDL, the validation map and the hashes as one
 * change. trustedDao builds its DAO lazily and caches it.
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

import com.zenrivio.android.commondb.vsm.dao.TrustedDao;
import com.zenrivio.android.commondb.vsm.dao.TrustedDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for the trusted_app table at schema version 3 (in the shape Room's annotation
 * processor generates). The table layout stands in the DDL, the schema check, the invalidation
 * tracker and clearAllTables, and all must follow the entity together with the identity hash.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TrustedDB_Impl extends TrustedDB {
    // Lazily set DAO. It is volatile so that readers outside the lock in trustedDao never see a
    // partly built instance.
    private volatile TrustedDao _trustedDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // RoomOpenHelper uses version 3 and the two hashes given after this delegate to decide
        // whether to create, migrate or simply open the file. An unknown stored hash halts the
        // open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
                // type is NOT NULL with DEFAULT 0, while infection may be NULL. These must agree
                // with the "0" default and the notNull flags in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `trusted_app` (`pkg` TEXT NOT NULL, `type` INTEGER NOT NULL DEFAULT 0, `infection` TEXT, PRIMARY KEY(`pkg`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Rewriting row 42 with INSERT OR REPLACE keeps a single hash row. Its value must
                // equal the first hash passed to RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dd9eaaf6dd13f023d329dae4f6887812')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
                // Removes the data table, then notifies the callbacks that a destructive migration
                // wiped the data.
                _db.execSQL("DROP TABLE IF EXISTS `trusted_app`");
                final List<? extends Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase _db) {
                // Guards against a null callback list before telling each callback that the file
                // was just created.
                final List<? extends Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (Callback _callback : _callbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase _db) {
                // The database reference and the invalidation tracker are prepared first, so
                // callbacks run against a database whose change tracking is already in place.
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
                // Drops any FTS content-sync triggers before migration steps run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
                // Three expected columns. pkg is the NOT NULL key at position 1, type is NOT NULL
                // with default "0", and infection is nullable with no default, which mirrors the
                // DDL.
                final HashMap<String, TableInfo.Column> _columnsTrustedApp = new HashMap<String, TableInfo.Column>(3);
                _columnsTrustedApp.put("pkg", new TableInfo.Column("pkg", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrustedApp.put("type", new TableInfo.Column("type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsTrustedApp.put("infection", new TableInfo.Column("infection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTrustedApp = new HashSet<TableInfo.ForeignKey>(0);
                // No indices or foreign keys are expected, because the DDL declares none beyond
                // the primary key.
                final HashSet<TableInfo.Index> _indicesTrustedApp = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTrustedApp = new TableInfo("trusted_app", _columnsTrustedApp, _foreignKeysTrustedApp, _indicesTrustedApp);
                // Compares the file's real layout with the expected one. A mismatch produces a
                // failed result whose message shows both layouts, and opening stops there.
                final TableInfo _existingTrustedApp = TableInfo.read(_db, "trusted_app");
                if (!_infoTrustedApp.equals(_existingTrustedApp)) {
                    return new RoomOpenHelper.ValidationResult(false, "trusted_app(com.zenrivio.android.sdk.commondb.model.TrustedApp).\n"
                            + " Expected:\n" + _infoTrustedApp + "\n"
                            + " Found:\n" + _existingTrustedApp);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "dd9eaaf6dd13f023d329dae4f6887812", "012a589f5cbf56baa4c98f140c10a2ff");
        // The open helper receives the configured name and this callback, so creation, upgrade and
        // open of the file all go through the delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Without shadow tables or views, the tracker observes only trusted_app.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "trusted_app");
    }

    @Override
    public void clearAllTables() {
        // Not allowed on the main thread unless main-thread queries are enabled, because the work
        // below blocks on I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The rows are removed inside a transaction that commits only when
            // setTransactionSuccessful was reached.
            _db.execSQL("DELETE FROM `trusted_app`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the commit a FULL checkpoint empties the write-ahead log, and VACUUM compacts
            // the file. VACUUM is skipped while an enclosing transaction is open, because SQLite
            // rejects it there.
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
        // Lists the converter classes TrustedDao_Impl needs, keyed by the DAO interface.
        _typeConvertersMap.put(TrustedDao.class, TrustedDao_Impl.getRequiredConverters());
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
        // Returns an empty list because no automatic migrations are declared for this database.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public TrustedDao trustedDao() {
        // The first check avoids locking once the DAO is built. The second check inside
        // synchronized ensures only one thread creates it.
        if (_trustedDao != null) {
            return _trustedDao;
        } else {
            synchronized(this) {
                if(_trustedDao == null) {
                    _trustedDao = new TrustedDao_Impl(this);
                }
                return _trustedDao;
            }
        }
    }
}
