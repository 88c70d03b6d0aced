/*
 * The Room implementation of the instant-message protection database, which has one table,
 * scam_messages. createOpenHelper builds a RoomOpenHelper delegate that creates, drops, validates
 * and opens the version 1 schema, then passes it to the SQLite open-helper factory from the
 * configuration. onOpen stores the open database and starts the invalidation tracker, which
 * watches scam_messages for changes. The ScamMessageDao is built lazily and then shared, and
 * clearAllTables deletes every row inside a transaction.
 */
package com.telteno.ucf.instantmessageprotection.data.database;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InstantMessageProtectionDatabase_Impl extends InstantMessageProtectionDatabase {

    // The field is volatile so that the double-checked lazy initialisation in instantMessageDao
    // makes a fully built DAO visible to other threads. It stays null until the first request.
    private volatile ScamMessageDao _instantMessageDao;

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1. The first string passed after the delegate is the
        // same identity hash that createAllTables writes into room_master_table, and Room compares
        // the two when it opens an existing file.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Every column is NOT NULL, so an insert must supply all six fields besides id.
                // AUTOINCREMENT gives each row a fresh id and keeps SQLite from reusing ids after
                // rows are deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `scam_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `package_name` TEXT NOT NULL, `sender` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `original_message` TEXT NOT NULL, `verdict` TEXT NOT NULL, `inspection_id` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row, so recreating the tables
                // overwrites the stored hash and does not fail on the primary key.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0b028bd1ef0ee1afa9cff97e97e10db0')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Drops the only table, then tells each registered callback about the destructive
                // migration. mCallbacks can be null when no callbacks were added, which is why it
                // is checked first.
                db.execSQL("DROP TABLE IF EXISTS `scam_messages`");
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The database reference and the invalidation tracker are set up before any user
                // callback runs, so work those callbacks do in onOpen already has them in place.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Drops any FTS content-sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Describes the expected table: seven columns, all NOT NULL. id has primary-key
                // position 1 and every other column has 0, meaning it is not part of the key.
                // There are no foreign keys and no indices.
                final HashMap<String, TableInfo.Column> _columnsScamMessages = new HashMap<String, TableInfo.Column>(7);
                _columnsScamMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScamMessages.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScamMessages.put("sender", new TableInfo.Column("sender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScamMessages.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScamMessages.put("original_message", new TableInfo.Column("original_message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScamMessages.put("verdict", new TableInfo.Column("verdict", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsScamMessages.put("inspection_id", new TableInfo.Column("inspection_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysScamMessages = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesScamMessages = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoScamMessages = new TableInfo("scam_messages", _columnsScamMessages, _foreignKeysScamMessages, _indicesScamMessages);
                // Reads the table as it exists in the file. Any difference in a column's name,
                // type, nullability or key position fails validation, the message gives both
                // descriptions, and Room then refuses to open the database.
                final TableInfo _existingScamMessages = TableInfo.read(db, "scam_messages");
                if (!_infoScamMessages.equals(_existingScamMessages)) {
                    return new RoomOpenHelper.ValidationResult(false, "scam_messages(com.telteno.ucf.instantmessageprotection.data.entity.ScamMessageEntity).\n"
                            + " Expected:\n" + _infoScamMessages + "\n"
                            + " Found:\n" + _existingScamMessages);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0b028bd1ef0ee1afa9cff97e97e10db0", "21e67e2ffd31714ce1684dfb2fdfe9cf");
        // The open-helper factory comes from the configuration, so the builder decides which
        // SQLite implementation is used; this code only supplies the context, the file name and
        // the Room callback.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty and the tracker watches
        // only scam_messages.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "scam_messages");
    }

    @Override
    public void clearAllTables() {
        // The method fails on the main thread because the delete and the VACUUM block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete is committed only if setTransactionSuccessful is reached, so an exception
            // leaves every row in place.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `scam_messages`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs after the transaction ends, even if it failed. VACUUM is run only when the
            // checkpoint leaves no transaction open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO class to the converters its implementation needs, so Room can check that
        // each one was supplied when the database was built.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ScamMessageDao.class, ScamMessageDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Both this set and the list returned by getAutoMigrations are empty, so any version
        // change relies on migrations given to the builder.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public ScamMessageDao instantMessageDao() {
        // The fast path reads the volatile field without locking. On a first call, the lock and
        // the second null check ensure that only one ScamMessageDaoImpl is created even when two
        // threads race.
        if (_instantMessageDao != null) {
            return _instantMessageDao;
        } else {
            synchronized(this) {
                if(_instantMessageDao == null) {
                    _instantMessageDao = new ScamMessageDaoImpl(this);
                }
                return _instantMessageDao;
            }
        }
    }
}
