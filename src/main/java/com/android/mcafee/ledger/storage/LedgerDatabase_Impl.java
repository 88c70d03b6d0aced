/*
 * Opens, creates and checks the LedgerItem database for Room. createOpenHelper ties
 * OpenHelperDelegate to the identity hash. On first creation the delegate builds the table and
 * records the hash. On each open it installs the database and its invalidation tracker before user
 * callbacks run. ledgerDuo hands out one LedgerDao_Impl per database instance, and clearAllTables
 * empties the table and compacts the file.
 */
package com.android.mcafee.ledger.storage;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of LedgerDatabase (what Room's annotation processor generates): creates and
 * validates the LedgerItem table and hands out the DAO implementation.
 */
public final class LedgerDatabase_Impl extends LedgerDatabase {
    /**
     * Written to room_master_table on creation and compared when the database opens. If the stored
     * value differs and no migration has replaced it, opening throws.
     */
    private static final String IDENTITY_HASH = "8d0f3c7a2b5e41c69e1a7f04d2b6c8e3";

    /**
     * Marked volatile so the unlocked read in ledgerDuo sees a fully built DAO written by another
     * thread.
     */
    private volatile LedgerDao _ledgerDao;

    private class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public void createAllTables(@NonNull SupportSQLiteDatabase db) {
            // The types, nullability and primary key here must match onValidateSchema below, or
            // the table created now would not pass validation.
            db.execSQL("CREATE TABLE IF NOT EXISTS `LedgerItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `state` TEXT NOT NULL, `value` TEXT, `type` TEXT, `default` TEXT, `timeInMillis` INTEGER NOT NULL, `flags` INTEGER, `extra` TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE keeps a single row holding the hash, even if creation runs again.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
        }

        @Override
        public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
            // Dropping the table loses all ledger data, and callbacks hear of it through
            // onDestructiveMigration.
            db.execSQL("DROP TABLE IF EXISTS `LedgerItem`");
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
            // mDatabase and the invalidation tracker are set before callbacks run, so a callback's
            // queries see an opened database with change tracking ready.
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
            // Part of Room's migration hook. With no FTS tables here, there are no sync triggers
            // to drop.
            DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
        }

        @Override
        @NonNull
        public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
            final HashMap<String, TableInfo.Column> columns = new HashMap<>(8);
            // The 1 marks id as the first primary key column. The 0 on the other columns means
            // they are not part of the key.
            columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("default", new TableInfo.Column("default", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("timeInMillis", new TableInfo.Column("timeInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("flags", new TableInfo.Column("flags", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final TableInfo info = new TableInfo("LedgerItem", columns,
                    new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            final TableInfo existing = TableInfo.read(db, "LedgerItem");
            // TableInfo equality compares columns, foreign keys and indexes. On a mismatch, the
            // result is invalid and its message lists the expected and found table.
            if (!info.equals(existing)) {
                return new RoomOpenHelper.ValidationResult(false, "LedgerItem(com.android.mcafee.ledger.storage.LedgerItem).\n"
                        + " Expected:\n" + info + "\n Found:\n" + existing);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The same hash is passed as both the identity and the legacy value.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config,
                new OpenHelperDelegate(1), IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(openCallback).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only LedgerItem is tracked, with no shadow tables or views, so observers hear only of
        // changes to that table.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "LedgerItem");
    }

    @Override
    public void clearAllTables() {
        // Refuses the main thread unless the database allows main-thread queries, since the delete
        // and VACUUM run on the caller's thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `LedgerItem`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the delete commits, a full WAL checkpoint writes the change into the main file
            // before VACUUM compacts it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller still has
            // one open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(LedgerDao.class, LedgerDao_Impl.getRequiredConverters());
        return converters;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto migrations are declared, matching the empty set of auto-migration specs above.
        return Arrays.asList();
    }

    /**
     * Double-checked locking: the lock is taken only while the DAO is still missing, and the
     * second null check stops two threads from building two DAOs.
     */
    @Override
    public LedgerDao ledgerDuo() {
        if (_ledgerDao != null) {
            return _ledgerDao;
        } else {
            synchronized (this) {
                if (_ledgerDao == null) {
                    _ledgerDao = new LedgerDao_Impl(this);
                }
                return _ledgerDao;
            }
        }
    }
}
