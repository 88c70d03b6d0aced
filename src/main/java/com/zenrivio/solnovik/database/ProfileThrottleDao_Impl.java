/*
 * Room data-access code for the `tb_profile` table, which holds one row per profile with its event
 * count and start time, all stored as text. Both writes go through statement adapters built once
 * in the constructor, and each runs in its own transaction. The lookup binds the profile as its
 * only argument, reads at most the first row and returns null when nothing matches.
 */
package com.zenrivio.solnovik.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileThrottleDao_Impl implements ProfileThrottleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProfileThrottleEntity> __insertionAdapterOfProfileThrottleEntity;

  private final EntityDeletionOrUpdateAdapter<ProfileThrottleEntity> __updateAdapterOfProfileThrottleEntity;

  // Both adapters are created once per DAO and reused for every write on this database.
  public ProfileThrottleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileThrottleEntity = new EntityInsertionAdapter<ProfileThrottleEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Because `profile` is the table's primary key, inserting an entity whose profile already
        // exists replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `tb_profile` (`profile`,`eventCount`,`startTimeInMs`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProfileThrottleEntity entity) {
        // Indexes 1 to 3 must follow the column order in the query text. A null field is bound as
        // SQL NULL, which the table's NOT NULL columns reject with a constraint error.
        if (entity.getProfile() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProfile());
        }
        if (entity.getEventCount() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEventCount());
        }
        if (entity.getStartTimeInMs() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStartTimeInMs());
        }
      }
    };
    this.__updateAdapterOfProfileThrottleEntity = new EntityDeletionOrUpdateAdapter<ProfileThrottleEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint failure abort the statement. If no row has the given
        // profile, nothing changes.
        return "UPDATE OR ABORT `tb_profile` SET `profile` = ?,`eventCount` = ?,`startTimeInMs` = ? WHERE `profile` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProfileThrottleEntity entity) {
        if (entity.getProfile() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProfile());
        }
        if (entity.getEventCount() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEventCount());
        }
        if (entity.getStartTimeInMs() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStartTimeInMs());
        }
        // Parameter 4 feeds the WHERE clause, so the row is found by the entity's own profile and
        // its key never changes through this update.
        if (entity.getProfile() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProfile());
        }
      }
    };
  }

  @Override
  public final void insert(final ProfileThrottleEntity profileThrottle) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfileThrottleEntity.insert(profileThrottle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void update(final ProfileThrottleEntity profileThrottle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProfileThrottleEntity.handle(profileThrottle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final ProfileThrottleEntity getProfileDetails(final String profile) {
    final String _sql = "SELECT * from tb_profile WHERE profile = ?";
    // The statement is taken from Room's pool with one argument slot and must be released in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profile == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profile);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor, and null means the query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is missing, so a schema mismatch fails here rather than
      // yielding wrong fields.
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final int _cursorIndexOfEventCount = CursorUtil.getColumnIndexOrThrow(_cursor, "eventCount");
      final int _cursorIndexOfStartTimeInMs = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeInMs");
      final ProfileThrottleEntity _result;
      // Only the first row is read. The primary key allows at most one match.
      if (_cursor.moveToFirst()) {
        final String _tmpProfile;
        if (_cursor.isNull(_cursorIndexOfProfile)) {
          _tmpProfile = null;
        } else {
          _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
        }
        final String _tmpEventCount;
        if (_cursor.isNull(_cursorIndexOfEventCount)) {
          _tmpEventCount = null;
        } else {
          _tmpEventCount = _cursor.getString(_cursorIndexOfEventCount);
        }
        final String _tmpStartTimeInMs;
        if (_cursor.isNull(_cursorIndexOfStartTimeInMs)) {
          _tmpStartTimeInMs = null;
        } else {
          _tmpStartTimeInMs = _cursor.getString(_cursorIndexOfStartTimeInMs);
        }
        // Constructor argument order is profile, event count, start time.
        _result = new ProfileThrottleEntity(_tmpProfile,_tmpEventCount,_tmpStartTimeInMs);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement returns it to the pool, even when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column maps to String, so no type converters are needed.
    return Collections.emptyList();
  }
}
