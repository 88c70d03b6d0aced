/*
 * Opens and checks a Room database with two tables of identical URL record layout and hands out a
 * DAO for each. createOpenHelper builds the RoomOpenHelper delegate that creates, drops, opens and
 * validates both tables, and the helper it returns is what RoomDatabase opens. On open the
 * connection is stored and the invalidation tracker starts for the tables named in
 * createInvalidationTracker. clearAllTables empties both tables in one transaction, and each DAO
 * is created lazily under the same lock.
 */
package com.zenrivio.android.commondb.safebrowsing.data;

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
 * Room implementation of SBRoomDb (what Room's annotation processor generates): the sbUrlEntity and
 * sbUrlHistoryEntity tables at schema version 6, and the two safe browsing DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SBRoomDb_Impl extends SBRoomDb {
    // Volatile, like its sibling below, so a DAO set inside the lock is visible to threads that
    // read it without locking.
    private volatile SafeBrowsingDao _safeBrowsingDao;

    private volatile SafeBrowsingHistoryDao _safeBrowsingHistoryDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Schema version 6; the trailing strings are the identity hash, which must equal the value
        // stored in room_master_table, and the legacy hash.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Every column is NOT NULL and id is AUTOINCREMENT, so ids are not reused after
                // rows are deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sbUrlEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `isRisky` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
                // Same layout as sbUrlEntity but a separate table, so writes to one never touch
                // the other and each keeps its own id sequence.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sbUrlHistoryEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT NOT NULL, `isRisky` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // RoomOpenHelper compares this stored hash with the expected one when an existing
                // file opens; a mismatch means the schema changed without a version change, and
                // the open fails.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '10b01e0691acfa1c42c1d79ae49259de')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Runs on the destructive fallback path; both tables go before the callbacks hear
                // of it, and createAllTables then recreates them.
                db.execSQL("DROP TABLE IF EXISTS `sbUrlEntity`");
                db.execSQL("DROP TABLE IF EXISTS `sbUrlHistoryEntity`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Stored first so the tracker set-up and the callbacks below find the database
                // open.
                mDatabase = db;
                // Sets up the tracker on this connection so later writes through Room reach
                // observers of either table.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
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
                // Expected shape of sbUrlEntity: every column not null, id first in the primary
                // key, no defaults, foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columnsSbUrlEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsSbUrlEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSbUrlEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSbUrlEntity.put("isRisky", new TableInfo.Column("isRisky", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSbUrlEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSbUrlEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSbUrlEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSbUrlEntity = new TableInfo("sbUrlEntity", _columnsSbUrlEntity, _foreignKeysSbUrlEntity, _indicesSbUrlEntity);
                // Reads the actual shape from the file; a missing table reads as having no columns
                // and fails the comparison.
                final TableInfo _existingSbUrlEntity = TableInfo.read(db, "sbUrlEntity");
                if (!_infoSbUrlEntity.equals(_existingSbUrlEntity)) {
                    // Returns at the first mismatch, so if sbUrlEntity is wrong the history table
                    // is not checked and only the first table shows in the message.
                    return new RoomOpenHelper.ValidationResult(false, "sbUrlEntity(com.zenrivio.android.commondb.safebrowsing.entity.SbUrlEntity).\n"
                            + " Expected:\n" + _infoSbUrlEntity + "\n"
                            + " Found:\n" + _existingSbUrlEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsSbUrlHistoryEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsSbUrlHistoryEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSbUrlHistoryEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSbUrlHistoryEntity.put("isRisky", new TableInfo.Column("isRisky", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSbUrlHistoryEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSbUrlHistoryEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSbUrlHistoryEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSbUrlHistoryEntity = new TableInfo("sbUrlHistoryEntity", _columnsSbUrlHistoryEntity, _foreignKeysSbUrlHistoryEntity, _indicesSbUrlHistoryEntity);
                final TableInfo _existingSbUrlHistoryEntity = TableInfo.read(db, "sbUrlHistoryEntity");
                if (!_infoSbUrlHistoryEntity.equals(_existingSbUrlHistoryEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "sbUrlHistoryEntity(com.zenrivio.android.commondb.safebrowsing.entity.SbUrlHistoryEntity).\n"
                            + " Expected:\n" + _infoSbUrlHistoryEntity + "\n"
                            + " Found:\n" + _existingSbUrlHistoryEntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "10b01e0691acfa1c42c1d79ae49259de", "e91cb8c6e04ecc0985ff5077d246e061");
        // With a null name the factory gives an in-memory database; otherwise the name is the
        // file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Both tables are watched, so an observer of either is told after a write through Room;
        // there are no FTS shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sbUrlEntity", "sbUrlHistoryEntity");
    }

    @Override
    public void clearAllTables() {
        // Fails fast on the main thread unless main-thread queries were allowed on the builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so a failure in the second rolls back the first
            // and neither table is left half cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `sbUrlEntity`");
            _db.execSQL("DELETE FROM `sbUrlHistoryEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint copies the write-ahead log into the main file before VACUUM
            // rebuilds it smaller.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // endTransaction does not end an outer transaction the caller holds, and VACUUM cannot
            // run inside one, so then it is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(SafeBrowsingDao.class, SafeBrowsingDao_Impl.getRequiredConverters());
        // One entry per DAO, naming the converter classes each needs, which Room looks up among
        // those given to the builder.
        _typeConvertersMap.put(SafeBrowsingHistoryDao.class, SafeBrowsingHistoryDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // Empty: nothing declares an auto-migration, so going from an older version to 6 needs a
        // builder migration or destructive fallback.
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public SafeBrowsingDao safeBrowsingDao() {
        if (_safeBrowsingDao != null) {
            return _safeBrowsingDao;
        } else {
            synchronized (this) {
                // Rechecked under the lock: two first-time callers both see null outside, but only
                // the first to get the lock builds the DAO and the other returns that one.
                if (_safeBrowsingDao == null) {
                    _safeBrowsingDao = new SafeBrowsingDao_Impl(this);
                }
                return _safeBrowsingDao;
            }
        }
    }

    @Override
    public SafeBrowsingHistoryDao safeBrowsingHistoryDao() {
        if (_safeBrowsingHistoryDao != null) {
            return _safeBrowsingHistoryDao;
        } else {
            // Both DAOs lock on this, so first-time creation of one briefly waits for the other's.
            synchronized (this) {
                if (_safeBrowsingHistoryDao == null) {
                    _safeBrowsingHistoryDao = new SafeBrowsingHistoryDao_Impl(this);
                }
                return _safeBrowsingHistoryDao;
            }
        }
    }
}
