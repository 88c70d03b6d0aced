/*
 * Stores upload queue entries in a single SQLite table through Room, and checks on open that the
 * table still has the expected columns. Room calls createOpenHelper to build the open helper. The
 * anonymous delegate then creates the table on a new database, validates the schema after
 * migrations, and on open records the database and starts the invalidation tracker before
 * notifying registered callbacks. The schema is at version 2, and getAutoMigrations supplies the
 * one step from version 1. uploadResumeDao hands every caller the same DAO, which is built lazily
 * under a lock.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db;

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

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UploadQueueDatabase_Impl extends UploadQueueDatabase {

    /**
     * Volatile, so that a thread seeing a non-null value in the unlocked check in uploadResumeDao
     * also sees a fully built DAO.
     */
    private volatile UploadQueueDao _uploadQueueDao;

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Clearing blocks on disk I/O, so calling this from the main thread is rejected before any
        // work starts.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction, so either every row goes or, on failure, none
            // does.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `upload_queue`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is always closed: it commits only
            // if setTransactionSuccessful was reached, and otherwise rolls back.
            super.endTransaction();
            if (!b_2.D(writableDatabase, "PRAGMA wal_checkpoint(FULL)")) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // upload_queue is the only tracked table, with no shadow tables or views, so observers are
        // notified only of changes to it.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "upload_queue");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate declares version 2; the two hash strings after it are compared with what
        // the database stored, to detect a schema that no longer matches.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // request_id is the primary key, so a second insert with the same id replaces the
                // first row. file_id takes an empty string when an insert omits it. The
                // room_master_table row with id 42 holds the identity hash that is checked on
                // later opens.
                b_2.A(supportSQLiteDatabase, "CREATE TABLE IF NOT EXISTS `upload_queue` (`request_id` TEXT NOT NULL, `check_sum` TEXT NOT NULL, `file_id` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`request_id`))", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f886f81bb3d75061a9448557174f71e')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The table is dropped before callbacks hear of the destructive migration, so they
                // run against a database without it.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `upload_queue`");
                if (UploadQueueDatabase_Impl.this.mCallbacks != null) {
                    int size = UploadQueueDatabase_Impl.this.mCallbacks.size();
                    for (int i11 = 0; i11 < size; i11++) {
                        ((RoomDatabase.Callback) UploadQueueDatabase_Impl.this.mCallbacks.get(i11)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (UploadQueueDatabase_Impl.this.mCallbacks != null) {
                    int size = UploadQueueDatabase_Impl.this.mCallbacks.size();
                    for (int i11 = 0; i11 < size; i11++) {
                        ((RoomDatabase.Callback) UploadQueueDatabase_Impl.this.mCallbacks.get(i11)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database is stored and the tracker initialised before any callback runs, so
                // callbacks can already use this instance.
                UploadQueueDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                UploadQueueDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (UploadQueueDatabase_Impl.this.mCallbacks != null) {
                    int size = UploadQueueDatabase_Impl.this.mCallbacks.size();
                    for (int i11 = 0; i11 < size; i11++) {
                        ((RoomDatabase.Callback) UploadQueueDatabase_Impl.this.mCallbacks.get(i11)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Any full-text-search sync triggers are dropped before a migration runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(3);
                // Arguments are name, type, NOT NULL, primary-key position, default and origin:
                // request_id is key position 1 and check_sum is 0, meaning it is not part of the
                // key.
                hashMap.put("request_id", new TableInfo.Column("request_id", "TEXT", true, 1, null, 1));
                hashMap.put("check_sum", new TableInfo.Column("check_sum", "TEXT", true, 0, null, 1));
                // file_id expects the same default, '', as the CREATE statement, so a table built
                // with a different default fails validation.
                HashSet putColumnAndCreateSet = b_2.x(hashMap, "file_id", new TableInfo.Column("file_id", "TEXT", true, 0, "''", 1), 0);
                HashSet hashSet = new HashSet(0);
                // The expected table has no indices. equals compares it with what TableInfo.read
                // finds in the live file, so any difference in type, nullability, key or default
                // counts as a mismatch.
                TableInfo tableInfo = new TableInfo("upload_queue", hashMap, putColumnAndCreateSet, hashSet);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "upload_queue");
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // On mismatch, the message names the entity class and prints the expected and
                // found tables side by side.
                return new RoomOpenHelper.ValidationResult(false, b_2.l("upload_queue(com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.UploadQueueEntity).\n Expected:\n", tableInfo, "\n Found:\n", read));
            }
        }, "5f886f81bb3d75061a9448557174f71e", "1b208d89573192f805413f9025897580");
        // The helper is built by the factory taken from the configuration, so the caller that
        // configured the database chooses the SQLite implementation.
        SupportSQLiteOpenHelper.Configuration configuration = b_2.c(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context), databaseConfiguration.name, roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // One automatic migration takes version 1 to 2. It needs no spec class, which matches the
        // empty set returned below.
        return Arrays.asList(new Migration[]{new UploadQueueDatabase_AutoMigration_1_2_Impl()});
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // UploadQueueDao_Impl reports an empty list, so no type converters must be registered for
        // it.
        hashMap.put(UploadQueueDao.class, UploadQueueDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override // com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.UploadQueueDatabase
    public final UploadQueueDao uploadResumeDao() {
        UploadQueueDao uploadQueueDao;
        // Fast path with no lock once the DAO exists. The second null check inside the lock stops
        // two threads that both saw null from building two instances.
        if (this._uploadQueueDao != null) {
            return this._uploadQueueDao;
        }
        synchronized (this) {
            if (this._uploadQueueDao == null) {
                this._uploadQueueDao = new UploadQueueDao_Impl(this);
            }
            uploadQueueDao = this._uploadQueueDao;
        }
        return uploadQueueDao;
    }
}
