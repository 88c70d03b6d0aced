/*
 * Implements a Room database with one table, failed_analytics_event_table, holding integer keys
 * and text values at schema version 2. Room calls createOpenHelper to build the SQLite helper. The
 * helper's delegate creates, drops, opens and validates that table, and passes each lifecycle
 * event on to the registered callbacks. The single DAO is created lazily and shared, and
 * clearAllTables empties the table off the main thread.
 */
package com.lanrinor.sdk.persistence;

import androidx.annotation.NonNull;
import androidx.media3.extractor.mkv.b_2;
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

import com.lanrinor.sdk.persistence.dao.FailedAnalyticsEventDao;
import com.lanrinor.sdk.persistence.dao.FailedAnalyticsEventDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PolarBearDatabase_Impl extends PolarBearDatabase {
    /**
     * Cached DAO; volatile so the unlocked first check in failedAnalyticsEventDao sees an instance
     * fully built by another thread.
     */
    private volatile FailedAnalyticsEventDao _failedAnalyticsEventDao;

    /**
     * Receives the open-helper lifecycle calls for this schema; the version given to the
     * constructor is the schema version it describes.
     */
    private class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
            // Creates the table with key as its primary key, then room_master_table, and records
            // the identity hash. That hash is the same string given to RoomOpenHelper in
            // createOpenHelper, so later opens can recognise the schema.
            b_2.A(supportSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `failed_analytics_event_table` (`key` INTEGER NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a7321ca32f7c06197d54c275ca9077b2')");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `failed_analytics_event_table`");
            // The callback list may be null when none were registered; each callback hears of the
            // destructive migration only after the table is dropped.
            if (PolarBearDatabase_Impl.this.mCallbacks != null) {
                int size = PolarBearDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) PolarBearDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                }
            }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
            if (PolarBearDatabase_Impl.this.mCallbacks != null) {
                int size = PolarBearDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) PolarBearDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
            // The database is stored and the invalidation tracker set up before the callbacks run,
            // so callbacks that query or observe tables find both ready.
            PolarBearDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
            PolarBearDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
            if (PolarBearDatabase_Impl.this.mCallbacks != null) {
                int size = PolarBearDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) PolarBearDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                }
            }
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            // Removes any full-text-search sync triggers before migration steps run.
            DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
            HashMap hashMap = new HashMap(2);
            // Expected schema: key is an INTEGER, not null, first primary-key column; value is
            // TEXT, not null, outside the key.
            hashMap.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
            HashSet putColumnAndCreateSet = b_2.x(hashMap, "value", new TableInfo.Column("value", "TEXT", true, 0, null, 1), 0);
            // Empty set passed as the index set, so the table is expected to have no indices.
            HashSet hashSet = new HashSet(0);
            TableInfo tableInfo = new TableInfo("failed_analytics_event_table", hashMap, putColumnAndCreateSet, hashSet);
            // Reads the live schema and compares it with the expected one; any difference in
            // columns, types, nullability, key positions, foreign keys or indices fails
            // validation.
            TableInfo read = TableInfo.read(supportSQLiteDatabase, "failed_analytics_event_table");
            if (tableInfo.equals(read)) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            // The failure message is built from the expected and the found TableInfo so a mismatch
            // can be compared side by side.
            return new RoomOpenHelper.ValidationResult(false, b_2.l("failed_analytics_event_table(com.lanrinor.sdk.persistence.entity.FailedAnalyticsEvent).\n Expected:\n", tableInfo, "\n Found:\n", read));
        }
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, since the delete and the vacuum below can block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Inside the transaction the delete commits only once setTransactionSuccessful is
            // reached.
            writableDatabase.execSQL("DELETE FROM `failed_analytics_event_table`");
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally, so the transaction always ends and the checkpoint step follows even
            // when the delete throws.
            super.endTransaction();
            // VACUUM runs only when the checkpoint helper call returns false; it sits outside the
            // transaction because SQLite refuses VACUUM within one.
            if (!b_2.D(writableDatabase, "PRAGMA wal_checkpoint(FULL)")) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, so invalidation tracks only
        // failed_analytics_event_table itself.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "failed_analytics_event_table");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The identity hash must equal the one written in createAllTables; the last argument is
        // the legacy hash that Room also accepts.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new OpenHelperDelegate(2), "a7321ca32f7c06197d54c275ca9077b2", "ed1ab65fd8c3fdf20c81eb0c125640ca");
        // The helper configuration comes from the context's builder, the database name and this
        // RoomOpenHelper; the configured factory then creates the helper.
        SupportSQLiteOpenHelper.Configuration configuration = b_2.c(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context), databaseConfiguration.name, roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final FailedAnalyticsEventDao failedAnalyticsEventDao() {
        FailedAnalyticsEventDao failedAnalyticsEventDao;
        // Double-checked locking: the fast path returns the cached DAO without locking, and the
        // second check inside the lock ensures only one instance is created.
        if (this._failedAnalyticsEventDao != null) {
            return this._failedAnalyticsEventDao;
        }
        synchronized (this) {
            if (this._failedAnalyticsEventDao == null) {
                this._failedAnalyticsEventDao = new FailedAnalyticsEventDao_Impl(this);
            }
            failedAnalyticsEventDao = this._failedAnalyticsEventDao;
        }
        return failedAnalyticsEventDao;
    }

    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations exist, so the supplied spec map is ignored.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The DAO needs no type converters, so its entry maps to an empty list.
        HashMap hashMap = new HashMap();
        hashMap.put(FailedAnalyticsEventDao.class, FailedAnalyticsEventDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
