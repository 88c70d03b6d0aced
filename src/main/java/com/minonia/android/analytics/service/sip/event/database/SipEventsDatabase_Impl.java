/*
 * Room database class for a single table, sip_event, keyed by a text uid and holding event name,
 * module name and payload as text. createOpenHelper gives Room a delegate that creates, drops and
 * validates that table at schema version 1, and Room calls its hooks as the file is created,
 * opened or migrated. The invalidation tracker watches sip_event, clearAllTables empties it, and
 * sipEventDao lazily builds one DAO bound to this database.
 */
package com.minonia.android.analytics.service.sip.event.database;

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
 * Room implementation of SipEventsDatabase (what Room's annotation processor generates) at schema
 * version 1: creates and validates the sip_event table and hands out the DAO implementation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SipEventsDatabase_Impl extends SipEventsDatabase {
    // Volatile so that the unlocked read in sipEventDao sees a fully built DAO written by another
    // thread.
    private volatile SipEventDao _sipEventDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The 1 given to the delegate is the schema version; the two hash strings after the
        // delegate are checked against the hash stored in room_master_table when the file is
        // opened.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `sip_event` (`uid` TEXT NOT NULL, `event_name` TEXT NOT NULL, `module_name` TEXT NOT NULL, `event_payload` TEXT NOT NULL, PRIMARY KEY(`uid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed primary key keeps exactly one row in
                // room_master_table, so creating the tables again overwrites the stored hash
                // instead of adding a row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b9678e062bca6433fee925c352efcd2')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `sip_event`");
                // mCallbacks is null when no callbacks were registered, which is why onCreate and
                // onOpen check for null as well.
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
                // The handle is stored and change tracking starts before user onOpen callbacks
                // run, so their writes to sip_event are already tracked.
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
                // Runs before any migration step and removes Room's FTS sync triggers from the
                // file.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // In each expected column, true marks it not null and the next number is its
                // position in the primary key: 1 for uid, 0 for columns outside the key.
                final HashMap<String, TableInfo.Column> _columnsSipEvent = new HashMap<String, TableInfo.Column>(4);
                _columnsSipEvent.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSipEvent.put("event_name", new TableInfo.Column("event_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSipEvent.put("module_name", new TableInfo.Column("module_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSipEvent.put("event_payload", new TableInfo.Column("event_payload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSipEvent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSipEvent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSipEvent = new TableInfo("sip_event", _columnsSipEvent, _foreignKeysSipEvent, _indicesSipEvent);
                // The live table's columns, foreign keys and indices are read and compared as a
                // whole. For example, a sip_event whose event_payload allows NULL differs from the
                // expected not-null column and fails validation.
                final TableInfo _existingSipEvent = TableInfo.read(db, "sip_event");
                if (!_infoSipEvent.equals(_existingSipEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "sip_event(com.minonia.android.analytics.service.sip.event.database.SipEventCacheEntity).\n"
                            + " Expected:\n" + _infoSipEvent + "\n"
                            + " Found:\n" + _existingSipEvent);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2b9678e062bca6433fee925c352efcd2", "2b9678e062bca6433fee925c352efcd2");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so the tracker watches only sip_event itself.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sip_event");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the delete, checkpoint and VACUUM below all run
        // synchronously.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `sip_event`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The FULL checkpoint copies write-ahead log pages into the main file before VACUUM
            // rebuilds it; both run even after a failed delete.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(SipEventDao.class, SipEventDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared, so both this set and the list from getAutoMigrations
        // are empty.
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
    public SipEventDao sipEventDao() {
        // Once the DAO exists it is returned without locking; otherwise the check is repeated
        // under the lock, so two racing threads still get the same single instance.
        if (_sipEventDao != null) {
            return _sipEventDao;
        } else {
            synchronized (this) {
                if (_sipEventDao == null) {
                    _sipEventDao = new SipEventDao_Impl(this);
                }
                return _sipEventDao;
            }
        }
    }
}
