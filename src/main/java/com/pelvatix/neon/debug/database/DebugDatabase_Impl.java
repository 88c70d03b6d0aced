/*
 * Builds and opens the debug SQLite database through Room. On first open, the open-helper delegate
 * creates the network_logs and localytics_logs tables. On later opens it checks that their columns
 * still match the expected shape, then wires the open database into the invalidation tracker. The
 * same two table names are given to the tracker, so DAO flows are notified when either table
 * changes. DAOs are created lazily, at most once per database instance, and use this object for
 * transactions and statements. clearAllTables empties both tables in one transaction, then
 * checkpoints and compacts the file.
 */
package com.pelvatix.neon.debug.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelvatix.neon.debug.database.dao.LocalyticsLogDao;
import com.pelvatix.neon.debug.database.dao.LocalyticsLogDao_Impl;
import com.pelvatix.neon.debug.database.dao.NetworkLogDao;
import com.pelvatix.neon.debug.database.dao.NetworkLogDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of DebugDatabase (what Room's annotation processor generates): creates and
 * validates the network_logs and localytics_logs tables and hands out the DAO implementations.
 */
public final class DebugDatabase_Impl extends DebugDatabase {
    /**
     * Written into room_master_table when tables are created, and given to RoomOpenHelper to
     * compare against the hash stored in an existing file on open, so it must change together with
     * the table definitions below.
     */
    private static final String IDENTITY_HASH = "5f1c2a9e0d7b4c3e8a6f1b2d9c0e7a41";

    /**
     * Volatile so that the unlocked first check in networkLogDao sees an instance fully published
     * by another thread; it stays null until that method first runs.
     */
    private volatile NetworkLogDao _networkLogDao;

    /**
     * Filled lazily by localyticsLogDao with the same volatile, double-checked pattern as
     * _networkLogDao.
     */
    private volatile LocalyticsLogDao _localyticsLogDao;

    /**
     * Callbacks RoomOpenHelper invokes while the file is created, opened or upgraded; the version
     * passed to the constructor is the schema version it works against.
     */
    private class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public void createAllTables(@NonNull SupportSQLiteDatabase db) {
            // Column types and NOT NULL flags here must match the TableInfo built in
            // onValidateSchema, column for column. For example, dropping NOT NULL from url in only
            // one of the two places makes every later open fail validation.
            db.execSQL("CREATE TABLE IF NOT EXISTS `network_logs` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `method` TEXT NOT NULL, `url` TEXT NOT NULL, `requestHeaders` TEXT NOT NULL, `requestBody` TEXT, `responseCode` INTEGER, `responseHeaders` TEXT NOT NULL, `responseBody` TEXT, `duration` INTEGER, `error` TEXT, `isCompleted` INTEGER NOT NULL, `sessionId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `localytics_logs` (`id` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `eventType` TEXT NOT NULL, `eventName` TEXT NOT NULL, `parameters` TEXT, `additionalInfo` TEXT, `sessionId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // room_master_table holds a single row with id 42; INSERT OR REPLACE overwrites that
            // row when the hash is written again rather than adding a second one.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
        }

        @Override
        public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
            // Only the two data tables are dropped; room_master_table is left in place, and its
            // row is overwritten whenever the tables are created again.
            db.execSQL("DROP TABLE IF EXISTS `network_logs`");
            db.execSQL("DROP TABLE IF EXISTS `localytics_logs`");
            // The callback list is read once into a local; a null list means no callbacks were
            // registered, and notification is simply skipped.
            final List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
            if (callbacks != null) {
                for (RoomDatabase.Callback callback : callbacks) {
                    callback.onDestructiveMigration(db);
                }
            }
        }

        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            final List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
            if (callbacks != null) {
                for (RoomDatabase.Callback callback : callbacks) {
                    callback.onCreate(db);
                }
            }
        }

        @Override
        public void onOpen(@NonNull SupportSQLiteDatabase db) {
            // Order matters: the open database is stored first, then change tracking is started on
            // it, and only then are the callbacks told, so they run with tracking already in
            // place.
            mDatabase = db;
            internalInitInvalidationTracker(db);
            final List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
            if (callbacks != null) {
                for (RoomDatabase.Callback callback : callbacks) {
                    callback.onOpen(db);
                }
            }
        }

        @Override
        public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            // Removes full-text-search content sync triggers before any migration step runs.
            DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
        }

        @Override
        @NonNull
        public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
            // Expected shape of network_logs, sized for its 14 columns. The third Column argument
            // is NOT NULL and the fourth is the primary-key position (1 for id, 0 for every other
            // column), mirroring the CREATE statement.
            final HashMap<String, TableInfo.Column> networkColumns = new HashMap<>(14);
            networkColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            networkColumns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            networkColumns.put("method", new TableInfo.Column("method", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            networkColumns.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            networkColumns.put("requestHeaders", new TableInfo.Column("requestHeaders", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            networkColumns.put("requestBody", new TableInfo.Column("requestBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            networkColumns.put("responseCode", new TableInfo.Column("responseCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            networkColumns.put("responseHeaders", new TableInfo.Column("responseHeaders", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            networkColumns.put("responseBody", new TableInfo.Column("responseBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            networkColumns.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            networkColumns.put("error", new TableInfo.Column("error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            networkColumns.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            networkColumns.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            networkColumns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final TableInfo networkInfo = new TableInfo("network_logs", networkColumns,
                    new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            // Reads the real columns from the open file; a missing table, or any column that
            // differs in type, nullability or key position, makes equals return false.
            final TableInfo networkExisting = TableInfo.read(db, "network_logs");
            if (!networkInfo.equals(networkExisting)) {
                // The failure message carries both the expected and found descriptions, and
                // RoomOpenHelper refuses to open with it. Because the method returns here,
                // localytics_logs is not checked when network_logs already fails.
                return new RoomOpenHelper.ValidationResult(false, "network_logs(com.pelvatix.neon.debug.database.entity.NetworkLogEntity).\n"
                        + " Expected:\n" + networkInfo + "\n Found:\n" + networkExisting);
            }
            // Same check for localytics_logs; unlike network_logs, timestamp here is TEXT, so this
            // entry must say TEXT to match the CREATE statement.
            final HashMap<String, TableInfo.Column> localyticsColumns = new HashMap<>(8);
            localyticsColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            localyticsColumns.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            localyticsColumns.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            localyticsColumns.put("eventName", new TableInfo.Column("eventName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            localyticsColumns.put("parameters", new TableInfo.Column("parameters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            localyticsColumns.put("additionalInfo", new TableInfo.Column("additionalInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            localyticsColumns.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            localyticsColumns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final TableInfo localyticsInfo = new TableInfo("localytics_logs", localyticsColumns,
                    new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            final TableInfo localyticsExisting = TableInfo.read(db, "localytics_logs");
            if (!localyticsInfo.equals(localyticsExisting)) {
                return new RoomOpenHelper.ValidationResult(false, "localytics_logs(com.pelvatix.neon.debug.database.entity.LocalyticsLogEntity).\n"
                        + " Expected:\n" + localyticsInfo + "\n Found:\n" + localyticsExisting);
            }
            // Reached only when both tables match; the message is null since there is nothing to
            // report.
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The same hash is passed as both identity and legacy hash; version 1 must agree with the
        // version the database builder was declared with.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config,
                new OpenHelperDelegate(1), IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(openCallback).build();
        // The configured factory decides which SQLite helper is used; this method only supplies
        // the context, file name and Room callback.
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Both table names are registered, so observers of either one, such as the DAO flows, are
        // notified after writes change it; there are no views or shadow tables, hence the empty
        // maps.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "network_logs", "localytics_logs");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, since the
        // deletes, checkpoint and VACUUM below all block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or, on
            // failure, neither is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `network_logs`");
            db.execSQL("DELETE FROM `localytics_logs`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so it also runs after a failed delete; a full WAL checkpoint moves
            // logged pages into the main file before compaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so compaction is skipped while an outer
            // transaction on this connection is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // Each DAO reports an empty list, so no converter instances need to be registered on the
        // builder; the DAOs create their own MapConverter.
        converters.put(NetworkLogDao.class, NetworkLogDao_Impl.getRequiredConverters());
        converters.put(LocalyticsLogDao.class, LocalyticsLogDao_Impl.getRequiredConverters());
        return converters;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared, so no specs are required and the migration list below
        // is empty too.
        return new HashSet<>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public NetworkLogDao networkLogDao() {
        // Fast path without locking once the DAO exists; the null check is repeated under the lock
        // so that two racing threads still create only one instance.
        if (_networkLogDao != null) {
            return _networkLogDao;
        }
        synchronized (this) {
            if (_networkLogDao == null) {
                _networkLogDao = new NetworkLogDao_Impl(this);
            }
            return _networkLogDao;
        }
    }

    @Override
    public LocalyticsLogDao localyticsLogDao() {
        // Same double-checked creation as networkLogDao, guarded by the same monitor on this
        // database object.
        if (_localyticsLogDao != null) {
            return _localyticsLogDao;
        }
        synchronized (this) {
            if (_localyticsLogDao == null) {
                _localyticsLogDao = new LocalyticsLogDao_Impl(this);
            }
            return _localyticsLogDao;
        }
    }
}
