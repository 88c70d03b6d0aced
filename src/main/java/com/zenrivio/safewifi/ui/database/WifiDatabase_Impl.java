/*
 * Implements the Room database for three tables: wifi_items, wifi_setup_items and
 * trusted_wifi_items. createOpenHelper wires a RoomOpenHelper whose delegate creates, drops and
 * validates those tables and forwards lifecycle events to registered callbacks. The invalidation
 * tracker watches the same three names, and clearAllTables empties them in one transaction. Each
 * DAO accessor lazily builds one implementation object per database instance. The SQL in
 * createAllTables and the expected columns in onValidateSchema describe the same tables and must
 * change together.
 */
package com.zenrivio.safewifi.ui.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDao;
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDao_Impl;
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDao;
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WifiDatabase_Impl extends WifiDatabase {
    /**
     * Each DAO field is volatile so that the unlocked read in its accessor sees a fully
     * constructed object once another thread has published it.
     */
    private volatile WifiDao wifiDaoInstance;

    private volatile WifiSetupDao wifiSetupDaoInstance;

    private volatile TrustedWifiDao trustedWifiDaoInstance;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 given to the delegate is the schema version, which the open helper compares with
        // the file's stored version to choose between creation, migration and a plain open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Nullability here must match onValidateSchema: bssid and ssid are nullable in
                // wifi_items but NOT NULL in trusted_wifi_items, and type is TEXT in one table and
                // INTEGER in the other.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `wifi_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bssid` TEXT, `ssid` TEXT, `type` TEXT, `first_connection_time` INTEGER NOT NULL, `current_connection_time` INTEGER NOT NULL, `count` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `wifi_setup_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sbssid` TEXT, `sssid` TEXT, `notification_shown_time` INTEGER NOT NULL, `count` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `trusted_wifi_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bssid` TEXT NOT NULL, `ssid` TEXT NOT NULL, `nick_name` TEXT NOT NULL, `type` INTEGER NOT NULL)");
                // room_master_table holds a single row with id 42, whose identity_hash must equal
                // the first string passed to RoomOpenHelper below; if they differ when an existing
                // file is opened, Room rejects it with an error.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '376c3cf30a88d022d56e6a64257e7873')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs when destructive fallback replaces a missing migration: it removes all
                // three tables so that createAllTables can rebuild them, then tells each callback
                // through onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `wifi_items`");
                _db.execSQL("DROP TABLE IF EXISTS `wifi_setup_items`");
                _db.execSQL("DROP TABLE IF EXISTS `trusted_wifi_items`");
                // mCallbacks may be null, so every loop over it is guarded, and callbacks run in
                // list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // This runs after createAllTables on a brand-new file, so callbacks already see
                // the finished tables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before internalInitInvalidationTracker and before the callbacks
                // run, so the code they trigger can reach this open connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before migration steps and clears any FTS sync triggers through DBUtil;
                // onPostMigrate adds nothing back because no FTS table is declared here.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds each table's expected TableInfo from constants and compares it with
                // TableInfo.read on the live file. The first mismatch returns an invalid result
                // that names the entity with Expected and Found dumps, and the later tables are
                // then not checked.
                final HashMap<String, TableInfo.Column> _columnsWifiItems = new HashMap<String, TableInfo.Column>(7);
                // Column arguments are name, SQL type, notNull, primary-key position and default
                // value: id is notNull with position 1, the first key column, while 0 marks a
                // column outside the key.
                _columnsWifiItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWifiItems.put("bssid", new TableInfo.Column("bssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWifiItems.put("ssid", new TableInfo.Column("ssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWifiItems.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWifiItems.put("first_connection_time", new TableInfo.Column("first_connection_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWifiItems.put("current_connection_time", new TableInfo.Column("current_connection_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWifiItems.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty foreign-key and index sets mean the live table must have none either, so
                // an index added by hand would fail the comparison.
                final HashSet<TableInfo.ForeignKey> _foreignKeysWifiItems = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWifiItems = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWifiItems = new TableInfo("wifi_items", _columnsWifiItems, _foreignKeysWifiItems, _indicesWifiItems);
                final TableInfo _existingWifiItems = TableInfo.read(_db, "wifi_items");
                if (! _infoWifiItems.equals(_existingWifiItems)) {
                    return new RoomOpenHelper.ValidationResult(false, "wifi_items(com.zenrivio.safewifi.ui.database.WifiItems).\n"
                            + " Expected:\n" + _infoWifiItems + "\n"
                            + " Found:\n" + _existingWifiItems);
                }
                final HashMap<String, TableInfo.Column> _columnsWifiSetupItems = new HashMap<String, TableInfo.Column>(5);
                _columnsWifiSetupItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWifiSetupItems.put("sbssid", new TableInfo.Column("sbssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWifiSetupItems.put("sssid", new TableInfo.Column("sssid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWifiSetupItems.put("notification_shown_time", new TableInfo.Column("notification_shown_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWifiSetupItems.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWifiSetupItems = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWifiSetupItems = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWifiSetupItems = new TableInfo("wifi_setup_items", _columnsWifiSetupItems, _foreignKeysWifiSetupItems, _indicesWifiSetupItems);
                final TableInfo _existingWifiSetupItems = TableInfo.read(_db, "wifi_setup_items");
                if (! _infoWifiSetupItems.equals(_existingWifiSetupItems)) {
                    return new RoomOpenHelper.ValidationResult(false, "wifi_setup_items(com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupItems).\n"
                            + " Expected:\n" + _infoWifiSetupItems + "\n"
                            + " Found:\n" + _existingWifiSetupItems);
                }
                final HashMap<String, TableInfo.Column> _columnsTrustedWifiItems = new HashMap<String, TableInfo.Column>(5);
                _columnsTrustedWifiItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // Here bssid, ssid and nick_name are notNull, unlike the columns of the same name
                // in wifi_items, matching the NOT NULL columns of trusted_wifi_items.
                _columnsTrustedWifiItems.put("bssid", new TableInfo.Column("bssid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrustedWifiItems.put("ssid", new TableInfo.Column("ssid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrustedWifiItems.put("nick_name", new TableInfo.Column("nick_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTrustedWifiItems.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTrustedWifiItems = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTrustedWifiItems = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTrustedWifiItems = new TableInfo("trusted_wifi_items", _columnsTrustedWifiItems, _foreignKeysTrustedWifiItems, _indicesTrustedWifiItems);
                final TableInfo _existingTrustedWifiItems = TableInfo.read(_db, "trusted_wifi_items");
                if (! _infoTrustedWifiItems.equals(_existingTrustedWifiItems)) {
                    return new RoomOpenHelper.ValidationResult(false, "trusted_wifi_items(com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiItems).\n"
                            + " Expected:\n" + _infoTrustedWifiItems + "\n"
                            + " Found:\n" + _existingTrustedWifiItems);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "376c3cf30a88d022d56e6a64257e7873", "3a6a8b38c8bd49663a1e3a94f4903530");
        // The helper takes its file name from configuration.name and uses the RoomOpenHelper above
        // as its callback, so every create, upgrade and open of the file goes through that
        // delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The SQLite helper itself comes from the factory in the configuration; this method only
        // supplies its settings.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views are mapped, so the tracker observes exactly the three
        // table names listed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "wifi_items","wifi_setup_items","trusted_wifi_items");
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread throws on the main thread unless main-thread queries were allowed,
        // since the deletes and the VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three DELETEs share one transaction, so either all tables are emptied or, on
            // failure, none are.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `wifi_items`");
            _db.execSQL("DELETE FROM `wifi_setup_items`");
            _db.execSQL("DELETE FROM `trusted_wifi_items`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so that a failed DELETE still ends the transaction,
            // which then rolls back because setTransactionSuccessful was not reached.
            super.endTransaction();
            // A full WAL checkpoint moves the deletions into the main file, and the cursor is
            // closed at once because its rows are not needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction; if clearAllTables was called within an
            // outer transaction, inTransaction stays true after endTransaction and the VACUUM is
            // skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation declares, so Room
        // can check while setting up the database that every required converter was supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(WifiDao.class, WifiDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(WifiSetupDao.class,WifiSetupDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(TrustedWifiDao.class,TrustedWifiDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public TrustedWifiDao trustedWifiDao() {
        // Double-checked locking: once the field is set, the fast path returns without taking the
        // lock, and the second null check inside synchronized stops two racing threads from each
        // building a TrustedWifiDao_Impl.
        if (trustedWifiDaoInstance != null) {
            return trustedWifiDaoInstance;
        } else {
            synchronized(this) {
                if(trustedWifiDaoInstance == null) {
                    trustedWifiDaoInstance = new TrustedWifiDao_Impl(this);
                }
                return trustedWifiDaoInstance;
            }
        }
    }

    @Override
    public WifiDao wifiDao() {
        // Same pattern on this instance's monitor, so each of the three accessors builds its DAO
        // at most once.
        if (wifiDaoInstance != null) {
            return wifiDaoInstance;
        } else {
            synchronized(this) {
                if(wifiDaoInstance == null) {
                    wifiDaoInstance = new WifiDao_Impl(this);
                }
                return wifiDaoInstance;
            }
        }
    }

    @Override
    public WifiSetupDao wifiSetupDao() {
        // The DAO is built on first request, so WifiSetupDao_Impl is never created if wifiSetupDao
        // is never called.
        if (wifiSetupDaoInstance != null) {
            return wifiSetupDaoInstance;
        } else {
            synchronized(this) {
                if(wifiSetupDaoInstance == null) {
                    wifiSetupDaoInstance = new WifiSetupDao_Impl(this);
                }
                return wifiSetupDaoInstance;
            }
        }
    }
}
