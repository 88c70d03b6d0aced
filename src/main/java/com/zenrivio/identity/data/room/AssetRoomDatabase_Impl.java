/*
 * Concrete database class behind AssetRoomDatabase, built on the Room library. createOpenHelper
 * gives SQLite a callback that creates, drops, opens and validates the single asset_table at
 * schema version 1, and forwards lifecycle events to registered callbacks. The identity hash
 * written into room_master_table lets Room tell whether the stored schema matches this code.
 * createInvalidationTracker watches asset_table so observers learn of writes, and getAssetDao
 * lazily builds one AssetDao_Impl that every caller shares.
 */
package com.zenrivio.identity.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AssetRoomDatabase_Impl extends AssetRoomDatabase
{
    /**
     * The field is volatile so that a DAO published under the lock in getAssetDao is seen fully
     * built by threads that read it without the lock.
     */
    private volatile AssetDao assetDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) sets schema version 1; Room compares it and the two hashes passed below with
        // what is stored on disk when the database opens.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // emailId is the primary key, so each email has exactly one row; all four columns
                // are NOT NULL, with breachCount stored as TEXT and otpValidated as INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `asset_table` (`emailId` TEXT NOT NULL, `assetID` TEXT NOT NULL, `otpValidated` INTEGER NOT NULL, `breachCount` TEXT NOT NULL, PRIMARY KEY(`emailId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single master row and rewrites the hash if the row
                // exists; the value must equal the identity hash given to RoomOpenHelper below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd8cb133a66424357ffb1c0f234cd6e6f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only asset_table is dropped; registered callbacks are then told of the
                // destructive migration.
                _db.execSQL("DROP TABLE IF EXISTS `asset_table`");
                // mCallbacks is null-checked because it may be unset.
                if (AssetRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = AssetRoomDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; _i++) {
                        (AssetRoomDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }

                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (AssetRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = AssetRoomDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; _i++) {
                        (AssetRoomDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }

                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is stored before the invalidation tracker is set up on it and
                // before any callback runs, so callbacks see the database fully initialised.
                AssetRoomDatabase_Impl.this.mDatabase = _db;
                AssetRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AssetRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = AssetRoomDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; _i++) {
                        (AssetRoomDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }

                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsAsset = new HashMap<>(4);
                // The arguments are name, type, not-null, primary-key position (1 for emailId, 0
                // for the others), default value (none) and how the column was created.
                _columnsAsset.put("emailId", new TableInfo.Column("emailId", "TEXT", true, 1, null, 1));
                _columnsAsset.put("assetID", new TableInfo.Column("assetID", "TEXT", true, 0, null, 1));
                _columnsAsset.put("otpValidated", new TableInfo.Column("otpValidated", "INTEGER", true, 0, null, 1));
                _columnsAsset.put("breachCount", new TableInfo.Column("breachCount", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysAsset = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesAsset = new HashSet<>(0);
                TableInfo _infoAsset = new TableInfo("asset_table", _columnsAsset, _foreignKeysAsset, _indicesAsset);
                // Any difference between the expected table and the one read from disk, such as a
                // breachCount column stored as INTEGER, gives an invalid result whose message
                // prints both descriptions.
                TableInfo _existingAsset = TableInfo.read(_db, "asset_table");
                if (!_infoAsset.equals(_existingAsset)) {
                    return new RoomOpenHelper.ValidationResult(false, "asset_table(com.zenrivio.identity.data.room.Asset).\n Expected:\n" + _infoAsset + "\n" + " Found:\n" + _existingAsset);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }
        }, "d8cb133a66424357ffb1c0f234cd6e6f", "e53c1c6e2e48564934c9919f6b5ff353");
        // The helper uses the configured file name and factory, and the callback above handles
        // table creation, opening, validation and migration hooks.
        SupportSQLiteOpenHelper.Configuration builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(builder);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // asset_table is the only tracked table, with no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "asset_table");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The map ties the DAO class to the converter classes that AssetDao_Impl reports it needs.
        HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(AssetDao.class, AssetDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public AssetDao getAssetDao() {
        // Once the DAO exists, callers return here without locking; the second null check inside
        // the lock stops two racing threads from each creating a DAO.
        if (this.assetDao != null) {
            return this.assetDao;
        } else {
            synchronized (this) {
                if (this.assetDao == null) {
                    this.assetDao = new AssetDao_Impl(this);
                }

                AssetDao assetDao;
                assetDao = this.assetDao;
                return assetDao;
            }
        }
    }
}
