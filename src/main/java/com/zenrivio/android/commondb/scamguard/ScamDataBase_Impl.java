/*
 * Defines and opens the SQLite schema behind the scam data store: three tables (maliciousUrls,
 * totalScamCount and maliciousHistoryUrls) at schema version 4. Room calls createOpenHelper when
 * the database is first needed. Its delegate creates tables, drops them on a destructive
 * migration, forwards lifecycle events to registered callbacks and checks the on-disk schema
 * against the expected one on every open. The invalidation tracker watches the same three tables.
 * The DAO getters hand out one lazily created implementation per database instance, built with
 * this database so they share its connection and transactions.
 */
package com.zenrivio.android.commondb.scamguard;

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

import com.zenrivio.android.commondb.scamguard.dao.MaliciousDao;
import com.zenrivio.android.commondb.scamguard.dao.MaliciousDao_Impl;
import com.zenrivio.android.commondb.scamguard.dao.MaliciousHistoryDao;
import com.zenrivio.android.commondb.scamguard.dao.MaliciousHistoryDao_Impl;
import com.zenrivio.android.commondb.scamguard.dao.TotalCountDao;
import com.zenrivio.android.commondb.scamguard.dao.TotalCountDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of ScamDataBase (what Room's annotation processor generates): the maliciousUrls,
 * totalScamCount and maliciousHistoryUrls tables at schema version 4, and their three DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScamDataBase_Impl extends ScamDataBase {
    // Cached DAO, published through volatile so other threads see a fully built instance after
    // double-checked locking.
    private volatile MaliciousDao _maliciousDao;

    private volatile TotalCountDao _totalCountDao;

    private volatile MaliciousHistoryDao _maliciousHistoryDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The 4 passed to the delegate is the schema version; an existing file at another version
        // goes through migration, or through dropAllTables when a destructive migration runs.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Every column is NOT NULL, and id is an AUTOINCREMENT primary key, so an insert
                // that sends NULL for id gets a fresh key. No unique constraint is placed on
                // messageId.
                db.execSQL("CREATE TABLE IF NOT EXISTS `maliciousUrls` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` INTEGER NOT NULL, `mobileNumber` TEXT NOT NULL, `contactName` TEXT NOT NULL, `smsMessage` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `scamToken` TEXT NOT NULL, `isFullMessageApi` INTEGER NOT NULL, `score` TEXT NOT NULL, `source` TEXT NOT NULL)");
                // Only an id and a timestamp are stored, so each row stands for a single event.
                db.execSQL("CREATE TABLE IF NOT EXISTS `totalScamCount` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timeStamp` INTEGER NOT NULL)");
                // The history table repeats the first seven columns of maliciousUrls, without
                // scamToken, isFullMessageApi, score and source.
                db.execSQL("CREATE TABLE IF NOT EXISTS `maliciousHistoryUrls` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` INTEGER NOT NULL, `mobileNumber` TEXT NOT NULL, `contactName` TEXT NOT NULL, `smsMessage` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, `type` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema identity hash that Room compares with the one compiled into
                // this class when the file is opened again. INSERT OR REPLACE keeps a single row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a98633693e7e4a96ca69949c20ebf362')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `maliciousUrls`");
                db.execSQL("DROP TABLE IF EXISTS `totalScamCount`");
                db.execSQL("DROP TABLE IF EXISTS `maliciousHistoryUrls`");
                // Callbacks are notified only after all three tables are gone, so an
                // onDestructiveMigration handler sees an empty schema.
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
                // The open database must be stored before the invalidation tracker is set up,
                // because the tracker and later queries go through it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Runs before any migration step so that triggers Room manages for full-text
                // tables do not interfere with schema changes.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Each Column is given its name, SQLite type, a not-null flag, its position in the
                // primary key (1 for id, 0 otherwise) and no default value. The expected map must
                // match what TableInfo.read reports from the file.
                final HashMap<String, TableInfo.Column> _columnsMaliciousUrls = new HashMap<String, TableInfo.Column>(11);
                _columnsMaliciousUrls.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaliciousUrls.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaliciousUrls.put("mobileNumber", new TableInfo.Column("mobileNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaliciousUrls.put("contactName", new TableInfo.Column("contactName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaliciousUrls.put("smsMessage", new TableInfo.Column("smsMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaliciousUrls.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaliciousUrls.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaliciousUrls.put("scamToken", new TableInfo.Column("scamToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaliciousUrls.put("isFullMessageApi", new TableInfo.Column("isFullMessageApi", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaliciousUrls.put("score", new TableInfo.Column("score", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaliciousUrls.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMaliciousUrls = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMaliciousUrls = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMaliciousUrls = new TableInfo("maliciousUrls", _columnsMaliciousUrls, _foreignKeysMaliciousUrls, _indicesMaliciousUrls);
                final TableInfo _existingMaliciousUrls = TableInfo.read(db, "maliciousUrls");
                // Tables are checked in order, and the first mismatch returns at once. A failure
                // in maliciousUrls therefore reports only that table, with the expected and found
                // layouts, and the remaining tables are not checked.
                if (!_infoMaliciousUrls.equals(_existingMaliciousUrls)) {
                    return new RoomOpenHelper.ValidationResult(false, "maliciousUrls(com.zenrivio.android.commondb.scamguard.entity.MaliciousUrlEntity).\n"
                            + " Expected:\n" + _infoMaliciousUrls + "\n"
                            + " Found:\n" + _existingMaliciousUrls);
                }
                final HashMap<String, TableInfo.Column> _columnsTotalScamCount = new HashMap<String, TableInfo.Column>(2);
                _columnsTotalScamCount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTotalScamCount.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTotalScamCount = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTotalScamCount = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTotalScamCount = new TableInfo("totalScamCount", _columnsTotalScamCount, _foreignKeysTotalScamCount, _indicesTotalScamCount);
                final TableInfo _existingTotalScamCount = TableInfo.read(db, "totalScamCount");
                if (!_infoTotalScamCount.equals(_existingTotalScamCount)) {
                    return new RoomOpenHelper.ValidationResult(false, "totalScamCount(com.zenrivio.android.commondb.scamguard.entity.TotalScamCountEntity).\n"
                            + " Expected:\n" + _infoTotalScamCount + "\n"
                            + " Found:\n" + _existingTotalScamCount);
                }
                final HashMap<String, TableInfo.Column> _columnsMaliciousHistoryUrls = new HashMap<String, TableInfo.Column>(7);
                _columnsMaliciousHistoryUrls.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaliciousHistoryUrls.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaliciousHistoryUrls.put("mobileNumber", new TableInfo.Column("mobileNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaliciousHistoryUrls.put("contactName", new TableInfo.Column("contactName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaliciousHistoryUrls.put("smsMessage", new TableInfo.Column("smsMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaliciousHistoryUrls.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMaliciousHistoryUrls.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMaliciousHistoryUrls = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMaliciousHistoryUrls = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMaliciousHistoryUrls = new TableInfo("maliciousHistoryUrls", _columnsMaliciousHistoryUrls, _foreignKeysMaliciousHistoryUrls, _indicesMaliciousHistoryUrls);
                final TableInfo _existingMaliciousHistoryUrls = TableInfo.read(db, "maliciousHistoryUrls");
                if (!_infoMaliciousHistoryUrls.equals(_existingMaliciousHistoryUrls)) {
                    return new RoomOpenHelper.ValidationResult(false, "maliciousHistoryUrls(com.zenrivio.android.commondb.scamguard.entity.MaliciousHistoryUrEntity).\n"
                            + " Expected:\n" + _infoMaliciousHistoryUrls + "\n"
                            + " Found:\n" + _existingMaliciousHistoryUrls);
                }
                // All three tables matched, so the open is allowed to proceed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a98633693e7e4a96ca69949c20ebf362", "4c35f9bd6a61b62d6d23cf1d1312ca43");
        // The helper takes its file name and factory from the Room configuration; a null name
        // gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and only the three
        // named tables are tracked for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "maliciousUrls", "totalScamCount", "maliciousHistoryUrls");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the deletes and VACUUM below can take a
        // long time.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction: if any of them fails, none of the tables is
            // cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `maliciousUrls`");
            _db.execSQL("DELETE FROM `totalScamCount`");
            _db.execSQL("DELETE FROM `maliciousHistoryUrls`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs whether or not the deletes succeeded. The full WAL checkpoint writes pending
            // pages back to the main file, and VACUUM then shrinks the file; VACUUM cannot run
            // inside a transaction, hence the inTransaction check.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converters its implementation reports; all three report
        // empty lists.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(MaliciousDao.class, MaliciousDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TotalCountDao.class, TotalCountDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(MaliciousHistoryDao.class, MaliciousHistoryDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because this database declares no automatic migrations.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public MaliciousDao maliciousDao() {
        // Fast path without locking once the DAO exists.
        if (_maliciousDao != null) {
            return _maliciousDao;
        } else {
            synchronized (this) {
                // Re-checked under the lock so that two threads racing past the first check do not
                // create two instances.
                if (_maliciousDao == null) {
                    _maliciousDao = new MaliciousDao_Impl(this);
                }
                return _maliciousDao;
            }
        }
    }

    @Override
    public TotalCountDao totalCountDao() {
        // Same lazy, lock-guarded creation as maliciousDao, for the count table's DAO.
        if (_totalCountDao != null) {
            return _totalCountDao;
        } else {
            synchronized (this) {
                if (_totalCountDao == null) {
                    _totalCountDao = new TotalCountDao_Impl(this);
                }
                return _totalCountDao;
            }
        }
    }

    @Override
    public MaliciousHistoryDao maliciousHistoryDao() {
        // Same double-checked pattern, so each database holds at most one
        // MaliciousHistoryDao_Impl.
        if (_maliciousHistoryDao != null) {
            return _maliciousHistoryDao;
        } else {
            synchronized (this) {
                if (_maliciousHistoryDao == null) {
                    _maliciousHistoryDao = new MaliciousHistoryDao_Impl(this);
                }
                return _maliciousHistoryDao;
            }
        }
    }
}
