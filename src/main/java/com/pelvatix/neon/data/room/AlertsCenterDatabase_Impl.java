/*
 * Sets up the Room database that holds the alerts_notifications and alerts_activities tables.
 * createOpenHelper connects a RoomOpenHelper to OpenHelperDelegate at schema version 14 with
 * IDENTITY_HASH. The delegate creates both tables and the room_master_table row holding that hash,
 * drops the tables for a destructive migration, checks that both tables match the expected
 * columns, and passes lifecycle events on to the registered callbacks. Each DAO implementation is
 * created lazily, once per database instance, and both tables are tracked for invalidation and
 * emptied together by clearAllTables.
 */
package com.pelvatix.neon.data.room;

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
 * Room implementation of AlertsCenterDatabase (what Room's annotation processor generates): creates and
 * validates the alerts_notifications and alerts_activities tables and hands out the DAO implementations.
 */
public final class AlertsCenterDatabase_Impl extends AlertsCenterDatabase {
    /**
     * Written into room_master_table at creation and given to RoomOpenHelper as both the current
     * and the legacy identity hash, to compare against that stored row.
     */
    private static final String IDENTITY_HASH = "8c3e5b1f7a2d4e6c9b0a1f3d5e7c9b24";

    /**
     * volatile, so a DAO built under the lock is seen fully built by threads that take the
     * unlocked fast path.
     */
    private volatile AlertsCenterDao _alertsCenterDao;

    private volatile AlertsActivityDao _alertsActivityDao;

    private class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public void createAllTables(@NonNull SupportSQLiteDatabase db) {
            // Both tables declare every column NOT NULL, with id as the text primary key. IF NOT
            // EXISTS makes a repeated call leave existing tables alone.
            db.execSQL("CREATE TABLE IF NOT EXISTS `alerts_notifications` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `eventType` TEXT NOT NULL, `serviceType` TEXT NOT NULL, `priorityType` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `time` TEXT NOT NULL, `actionId` TEXT NOT NULL, `isRemote` INTEGER NOT NULL, `ts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `alerts_activities` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `eventType` TEXT NOT NULL, `activityData` TEXT NOT NULL, `serviceType` TEXT NOT NULL, `actionId` TEXT NOT NULL, `time` TEXT NOT NULL, `isRemote` INTEGER NOT NULL, `ts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE keeps a single hash row, overwriting any earlier hash stored at
            // the same id.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
        }

        @Override
        public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `alerts_notifications`");
            db.execSQL("DROP TABLE IF EXISTS `alerts_activities`");
            // Callbacks hear of the destructive migration only after both tables are dropped, and
            // only when any are registered.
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
            // mDatabase and the invalidation tracker are set before the callbacks run, so a
            // callback already finds both in place.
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
            // Room's pre-migration step, which removes FTS sync triggers before any migration
            // runs.
            DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
        }

        @Override
        @NonNull
        public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
            // Each expected column gives its name, type, NOT NULL flag, primary key position (1
            // for id, 0 for the rest) and no default value. These must match createAllTables
            // exactly.
            final HashMap<String, TableInfo.Column> notificationsColumns = new HashMap<>(11);
            notificationsColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            notificationsColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            notificationsColumns.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            notificationsColumns.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            notificationsColumns.put("serviceType", new TableInfo.Column("serviceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            notificationsColumns.put("priorityType", new TableInfo.Column("priorityType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            notificationsColumns.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            notificationsColumns.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            notificationsColumns.put("actionId", new TableInfo.Column("actionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            notificationsColumns.put("isRemote", new TableInfo.Column("isRemote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            notificationsColumns.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final TableInfo notificationsInfo = new TableInfo("alerts_notifications", notificationsColumns,
                    new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            // Reads the columns, foreign keys and indices that are actually present in the opened
            // database.
            final TableInfo notificationsExisting = TableInfo.read(db, "alerts_notifications");
            // Any difference in a column, type, nullability or key fails validation, with both
            // layouts in the message. When this happens alerts_activities is not checked.
            if (!notificationsInfo.equals(notificationsExisting)) {
                return new RoomOpenHelper.ValidationResult(false, "alerts_notifications(com.pelvatix.neon.data.room.AlertsNotificationsEntity).\n"
                        + " Expected:\n" + notificationsInfo + "\n Found:\n" + notificationsExisting);
            }
            final HashMap<String, TableInfo.Column> activitiesColumns = new HashMap<>(9);
            activitiesColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            activitiesColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            activitiesColumns.put("eventType", new TableInfo.Column("eventType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            activitiesColumns.put("activityData", new TableInfo.Column("activityData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            activitiesColumns.put("serviceType", new TableInfo.Column("serviceType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            activitiesColumns.put("actionId", new TableInfo.Column("actionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            activitiesColumns.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            activitiesColumns.put("isRemote", new TableInfo.Column("isRemote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            activitiesColumns.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final TableInfo activitiesInfo = new TableInfo("alerts_activities", activitiesColumns,
                    new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            final TableInfo activitiesExisting = TableInfo.read(db, "alerts_activities");
            if (!activitiesInfo.equals(activitiesExisting)) {
                return new RoomOpenHelper.ValidationResult(false, "alerts_activities(com.pelvatix.neon.data.room.AlertsActivityEntity).\n"
                        + " Expected:\n" + activitiesInfo + "\n Found:\n" + activitiesExisting);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The same IDENTITY_HASH goes in as the current and the legacy hash, and version 14 goes
        // to the delegate.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config,
                new OpenHelperDelegate(14), IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(openCallback).build();
        // The helper's concrete type comes from the factory in the configuration; this class
        // supplies only the context, name and callback.
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so changes are tracked on the two entity tables
        // only.
        final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "alerts_notifications", "alerts_activities");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since the deletes, checkpoint and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            db.execSQL("DELETE FROM `alerts_notifications`");
            db.execSQL("DELETE FROM `alerts_activities`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, after the transaction has ended: a full WAL checkpoint, then
            // VACUUM. SQLite does not allow VACUUM inside a transaction, so it is skipped while an
            // outer one is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO class to the converter classes it requires; both lists are empty here.
        final HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(AlertsCenterDao.class, AlertsCenterDao_Impl.getRequiredConverters());
        converters.put(AlertsActivityDao.class, AlertsActivityDao_Impl.getRequiredConverters());
        return converters;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // There are no auto-migrations: no specs are required, and getAutoMigrations returns an
        // empty list.
        return new HashSet<>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public AlertsCenterDao alertsCenterDao() {
        // Double-checked locking: the unlocked check serves later calls, and the check inside
        // synchronized makes sure only one AlertsCenterDao_Impl is built even when threads race.
        if (_alertsCenterDao != null) {
            return _alertsCenterDao;
        }
        synchronized (this) {
            if (_alertsCenterDao == null) {
                _alertsCenterDao = new AlertsCenterDao_Impl(this);
            }
            return _alertsCenterDao;
        }
    }

    @Override
    public AlertsActivityDao alertsActivityDao() {
        // Follows the same lazy, single-instance pattern as alertsCenterDao, with this as the
        // shared lock.
        if (_alertsActivityDao != null) {
            return _alertsActivityDao;
        }
        synchronized (this) {
            if (_alertsActivityDao == null) {
                _alertsActivityDao = new AlertsActivityDao_Impl(this);
            }
            return _alertsActivityDao;
        }
    }
}
