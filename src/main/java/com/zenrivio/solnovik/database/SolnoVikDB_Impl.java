/*
 * Room database setup for schema version 1 with the single table `tb_profile`. createOpenHelper
 * gives Room a delegate that creates, drops and validates the table and passes open, create and
 * destructive-migration events to the registered callbacks. The invalidation tracker watches only
 * `tb_profile`. The DAO is built lazily, once per database instance.
 */
package com.zenrivio.solnovik.database;

import androidx.annotation.NonNull;
import androidx.media3.extractor.mkv.b_2;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class SolnoVikDB_Impl extends SolnoVikDB {
  private volatile ProfileThrottleDao _profileThrottleDao;

  @Override
  @NonNull
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version. Room compares it with the stored version
    // to decide between creating, migrating or opening the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The statements create `tb_profile` with three NOT NULL TEXT columns and `profile` as
        // primary key, then Room's master table and its identity row.
        b_2.A(db, "CREATE TABLE IF NOT EXISTS `tb_profile` (`profile` TEXT NOT NULL, `eventCount` TEXT NOT NULL, `startTimeInMs` TEXT NOT NULL, PRIMARY KEY(`profile`))", "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f64e20fe4bc9d20b1cd852d40e2a832')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // After the table is dropped, each callback is told of the destructive migration in list
        // order.
        db.execSQL("DROP TABLE IF EXISTS `tb_profile`");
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
        // The database is stored before the tracker is initialised, so code reached from the
        // tracker or the callbacks can use it.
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
        // No FTS tables are declared here, so this step drops no triggers of this schema.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The arguments are name, type, not-null flag, primary-key position (1 for the key, 0
        // otherwise), default value and origin. They must match what createAllTables builds.
        final HashMap<String, TableInfo.Column> _columnsTbProfile = new HashMap<String, TableInfo.Column>(3);
        _columnsTbProfile.put("profile", new TableInfo.Column("profile", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbProfile.put("eventCount", new TableInfo.Column("eventCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Adds the last column and creates the empty foreign key set
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbProfile = b_2.x(_columnsTbProfile, "startTimeInMs", new TableInfo.Column("startTimeInMs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY), 0);
        final HashSet<TableInfo.Index> _indicesTbProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbProfile = new TableInfo("tb_profile", _columnsTbProfile, _foreignKeysTbProfile, _indicesTbProfile);
        // The schema actually on disk is read and compared as a whole. Any difference in columns,
        // keys or indices gives an invalid result, and its message holds both forms for diagnosis.
        final TableInfo _existingTbProfile = TableInfo.read(db, "tb_profile");
        if (!_infoTbProfile.equals(_existingTbProfile)) {
          return new RoomOpenHelper.ValidationResult(false, b_2.l("tb_profile(com.zenrivio.solnovik.database.ProfileThrottleEntity).\n"
                  + " Expected:\n", _infoTbProfile, "\n"
                  + " Found:\n", _existingTbProfile));
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7f64e20fe4bc9d20b1cd852d40e2a832", "f97da90068cefe776869c8cf5b46b895");
    // The context, the database name and the open callback go into the configuration, and the
    // factory from the configuration builds the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = b_2.c(SupportSQLiteOpenHelper.Configuration.builder(config.context), config.name, _openCallback);
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow or view tables, so only changes to `tb_profile` are reported to
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_profile");
  }

  @Override
  public final void clearAllTables() {
    // Clearing blocks on disk I/O, so calls from the main thread are refused.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted inside a transaction, and the table itself is kept.
      _db.execSQL("DELETE FROM `tb_profile`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!b_2.D(_db, "PRAGMA wal_checkpoint(FULL)")) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's converter list is empty, since all its columns are strings.
    _typeConvertersMap.put(ProfileThrottleDao.class, ProfileThrottleDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs exist for schema version 1.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public final ProfileThrottleDao profileThrottleDao() {
    // Double-checked locking: the volatile field lets the fast path skip the lock once the DAO
    // exists. The second check inside the lock stops two threads from each building one.
    if (_profileThrottleDao != null) {
      return _profileThrottleDao;
    } else {
      synchronized(this) {
        if(_profileThrottleDao == null) {
          _profileThrottleDao = new ProfileThrottleDao_Impl(this);
        }
        return _profileThrottleDao;
      }
    }
  }
}
