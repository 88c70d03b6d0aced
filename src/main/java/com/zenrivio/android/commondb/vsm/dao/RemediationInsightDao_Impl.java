/*
 * Stores remediation events in the remediation_insight table and counts them over time windows,
 * all through Kotlin suspend functions. The constructor prepares one insert adapter and two shared
 * delete statements against the same RoomDatabase. Each write method passes a Callable to
 * CoroutinesRoom.execute, which runs it and resumes the continuation with Unit. Each read method
 * acquires a pooled RoomSQLiteQuery, binds it before dispatch, and releases it in the Callable's
 * finally block once the cursor is closed. Time bounds are plain longs compared against
 * time_stamp, so writers and readers must use the same unit.
 */
package com.zenrivio.android.commondb.vsm.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenrivio.android.sdk.commondb.model.RemediationInsight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the remediation_insight table. Writes run in explicit transactions; reads run as cancellable
 * queries.
 */
@SuppressWarnings("unchecked")
public final class RemediationInsightDao_Impl implements RemediationInsightDao {
  /**
   * Database that every statement, transaction and query in this DAO runs against; it is passed in
   * once and shared by the adapter and both prepared statements.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RemediationInsight> __insertionAdapterOfRemediationInsight;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordOlderThan;

  public RemediationInsightDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter reused by addRecord; it compiles the INSERT once and binds each entity's
    // fields into the three placeholders in column order.
    this.__insertionAdapterOfRemediationInsight = new EntityInsertionAdapter<RemediationInsight>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL rather than a literal 0, so an entity that still
        // holds the default id carries no explicit key; a nonzero id that matches a stored row
        // replaces that row because of OR REPLACE.
        return "INSERT OR REPLACE INTO `remediation_insight` (`id`,`remediation_type`,`time_stamp`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final RemediationInsight value) {
        stmt.bindLong(1, value.getId());
        // A missing remediation type is bound explicitly as SQL NULL instead of being passed to
        // bindString.
        if (value.getRemediationType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRemediationType());
        }
        stmt.bindLong(3, value.getTimestamp());
      }
    };
    // acquire hands out the cached compiled statement when no other caller holds it and a new one
    // otherwise, so each use must be paired with release.
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM remediation_insight";
      }
    };
    this.__preparedStmtOfDeleteRecordOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The comparison is strict: a row whose time_stamp equals the cutoff is kept. With cutoff
        // 1000, a row at 999 is removed and a row at 1000 survives, which matches getCountBetween
        // treating start as inclusive.
        return "DELETE FROM remediation_insight where time_stamp < ?";
      }
    };
  }

  @Override
  public Object addRecord(final RemediationInsight insight, final Continuation<? super Unit> $completion) {
    // The true flag marks this as a write. The explicit begin/set/end sequence commits the insert
    // only when insert returns normally; if it throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the insert back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRemediationInsight.insert(insight);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllRecords(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is released in the outer finally, after the transaction has ended, so it
        // returns to the shared slot even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRecords.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllRecords.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteRecordOlderThan(final long timestamp, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecordOlderThan.acquire();
        // The cutoff is bound on every call because the compiled statement is shared between calls
        // to this method.
        _stmt.bindLong(1, timestamp);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteRecordOlderThan.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllRecords(final Continuation<? super List<RemediationInsight>> $completion) {
    // The query is acquired before dispatch and released inside the Callable's finally, so it goes
    // back to Room's pool only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM remediation_insight", 0);
    // The signal lets cancelling the coroutine abort a running query; reads pass false as the
    // transaction flag because a single SELECT is not wrapped in a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RemediationInsight>>() {
      @Override
      @NonNull
      public List<RemediationInsight> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved by name once, before the loop, so SELECT * works whatever
          // the column order; a missing column throws instead of reading the wrong data.
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOf1 = CursorUtil.getColumnIndexOrThrow(_cursor, "remediation_type");
          final int _cursorIndexOf2 = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          // The list is presized from the cursor's row count; an empty table yields an empty list,
          // never null.
          final List<RemediationInsight> _result = new ArrayList<RemediationInsight>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmp0 = _cursor.getLong(_cursorIndexOf0);
            final String _tmp1 = _cursor.isNull(_cursorIndexOf1) ? null : _cursor.getString(_cursorIndexOf1);
            final long _tmp2 = _cursor.getLong(_cursorIndexOf2);
            final RemediationInsight _item = new RemediationInsight(_tmp0, _tmp1, _tmp2);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCountBetween(final long start, final long end, final Continuation<? super Integer> $completion) {
    // The window is half-open, time_stamp >= start and < end. With start 100 and end 200, a row at
    // 100 counts and a row at 200 does not, so adjacent windows that share an edge never count a
    // row twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM remediation_insight where time_stamp >= ? AND time_stamp < ?", 2);
    _statement.bindLong(1, start);
    _statement.bindLong(2, end);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // count(*) returns one row even when nothing matches, so an empty window yields 0
            // here.
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getCountBetween(final long start, final long end, final String type, final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM remediation_insight where time_stamp >= ? AND time_stamp < ? AND remediation_type = ?", 3);
    _statement.bindLong(1, start);
    _statement.bindLong(2, end);
    // remediation_type = NULL is never true in SQL, so a null type matches no rows and the count
    // is 0.
    if (type == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, type);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters; the database's converter map records an empty list for
    // it.
    return Collections.emptyList();
  }
}
