/*
 * Opens the context database at schema version 1 through the configured SQLite open helper. It
 * creates tb_context with a composite (key, source) primary key for a new file and validates an
 * existing table against the expected layout. RoomOpenHelper calls back into the delegate:
 * createAllTables and onCreate for a new file, onValidateSchema to check the layout, onOpen after
 * opening, and dropAllTables during a destructive migration. A single ContextDao_Impl is created
 * lazily and shared by all callers. clearAllTables empties the table and then compacts the file.
 */
package com.zenrivio.contextstore.database;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of ContextRoomDatabase (what Room's annotation processor generates) at schema
 * version 1: creates and validates the tb_context table (keyed by key and source) and hands out the
 * DAO implementation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContextRoomDatabase_Impl extends ContextRoomDatabase {
    // Volatile so the unlocked read in contextDao sees a fully constructed instance.
    private volatile ContextDao _contextDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Version 1 with no migrations. The two identical hash strings are the identity Room
        // expects to find in room_master_table for this schema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Because (key, source) is the primary key, each key can exist once per source;
                // value is the only nullable column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tb_context` (`key` TEXT NOT NULL, `source` TEXT NOT NULL, `value` TEXT, `createdTime` TEXT NOT NULL, `modifiedTime` TEXT NOT NULL, `encrypted` INTEGER NOT NULL, PRIMARY KEY(`key`, `source`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same hash string that is passed to RoomOpenHelper below, so later
                // opens can confirm that the file matches this schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ffb96522136fd7093e13b8c7cee5c444')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Callbacks learn of the destructive migration only after the table is gone.
                db.execSQL("DROP TABLE IF EXISTS `tb_context`");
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
                // The database and the invalidation tracker are set before user callbacks run, so
                // a callback can already query through this database.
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
                // Expected layout: key and source are NOT NULL primary-key columns at positions 1
                // and 2, the other four are outside the key, and only value allows NULL.
                final HashMap<String, TableInfo.Column> _columnsTbContext = new HashMap<String, TableInfo.Column>(6);
                _columnsTbContext.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbContext.put("source", new TableInfo.Column("source", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbContext.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbContext.put("createdTime", new TableInfo.Column("createdTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbContext.put("modifiedTime", new TableInfo.Column("modifiedTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbContext.put("encrypted", new TableInfo.Column("encrypted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbContext = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTbContext = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTbContext = new TableInfo("tb_context", _columnsTbContext, _foreignKeysTbContext, _indicesTbContext);
                final TableInfo _existingTbContext = TableInfo.read(db, "tb_context");
                // Any difference in columns, types, nullability, key order, foreign keys or
                // indices fails validation; the message shows both the expected and the found
                // table.
                if (!_infoTbContext.equals(_existingTbContext)) {
                    return new RoomOpenHelper.ValidationResult(false, "tb_context(com.zenrivio.contextstore.database.ContextEntity).\n"
                            + " Expected:\n" + _infoTbContext + "\n"
                            + " Found:\n" + _existingTbContext);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ffb96522136fd7093e13b8c7cee5c444", "ffb96522136fd7093e13b8c7cee5c444");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only tb_context is observed; no shadow tables or views are tracked.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_context");
    }

    @Override
    public void clearAllTables() {
        // Blocking operation: throws when called on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tb_context`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends so the deletion is checkpointed out of the WAL.
            // VACUUM then shrinks the file, but only outside any enclosing transaction, because
            // SQLite rejects VACUUM inside one.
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
        // Keyed by DAO class; ContextDao needs no converters.
        _typeConvertersMap.put(ContextDao.class, ContextDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations exist, so this set and the list below are both empty.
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
    public ContextDao contextDao() {
        // Fast path without locking once the DAO exists. The second null check inside the lock
        // stops two threads from each building an instance.
        if (_contextDao != null) {
            return _contextDao;
        } else {
            synchronized (this) {
                if (_contextDao == null) {
                    _contextDao = new ContextDao_Impl(this);
                }
                return _contextDao;
            }
        }
    }
}
