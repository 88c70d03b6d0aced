/*
 * Stores one row per scan in the scan_insight table, with an object count and a content type, and
 * sums those counts over time windows through Kotlin suspend functions. The insert adapter and two
 * shared delete statements are built once in the constructor. Writes run their statement inside an
 * explicit transaction on the context that CoroutinesRoom.execute provides. Reads bind a pooled
 * query before dispatch, map or aggregate the cursor, and then release both the cursor and the
 * query. A write and a later windowed sum agree only when both use the same time_stamp unit.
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

import com.zenrivio.android.sdk.commondb.model.ScanInsight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the scan_insight table. Writes run in explicit transactions; reads run as cancellable
 * queries.
 */
@SuppressWarnings("unchecked")
public final class ScanInsightDao_Impl implements ScanInsightDao {
  /**
   * Shared by the adapter, both delete statements and every query; all transactions in this DAO
   * are opened on it.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused by addRecord; it binds the id, object count, content type and
   * timestamp in that order.
   */
  private final EntityInsertionAdapter<ScanInsight> __insertionAdapterOfScanInsight;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRecords;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecordOlderThan;

  public ScanInsightDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScanInsight = new EntityInsertionAdapter<ScanInsight>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 is turned into NULL by nullif, so a new entity with the default id is not
        // stored under a literal 0 key. Because of OR REPLACE, a nonzero id that matches an
        // existing row overwrites it.
        return "INSERT OR REPLACE INTO `scan_insight` (`id`,`object_count`,`content_type`,`time_stamp`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final ScanInsight value) {
        stmt.bindLong(1, value.getId());
        // The object count is bound as a long, and getCountBetween later sums it.
        stmt.bindLong(2, value.getCount());
        // A missing content type is bound explicitly as SQL NULL; getCountBetween with a type can
        // then never match that row.
        if (value.getContentType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContentType());
        }
        stmt.bindLong(4, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteAllRecords = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM scan_insight";
      }
    };
    this.__preparedStmtOfDeleteRecordOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows stamped exactly at the cutoff are kept: with cutoff 500, a row at 499 is deleted
        // and a row at 500 stays.
        return "DELETE FROM scan_insight where time_stamp < ?";
      }
    };
  }

  @Override
  public Object addRecord(final ScanInsight insight, final Continuation<? super Unit> $completion) {
    // Passing true marks this as a write. If insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back, so no partial row remains.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfScanInsight.insert(insight);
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
        // The shared statement is acquired outside the transaction and released in the outer
        // finally, so it is handed back even if executeUpdateDelete or the commit fails.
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
        // The cutoff must be rebound on each call because the same compiled statement serves every
        // caller of this method.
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
  public Object getAllRecords(final Continuation<? super List<ScanInsight>> $completion) {
    // SELECT * is mapped by column name below, so the order of the table's columns does not
    // matter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM scan_insight", 0);
    // Cancelling the calling coroutine fires this signal and stops the query; the false flag means
    // no transaction wraps the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ScanInsight>>() {
      @Override
      @NonNull
      public List<ScanInsight> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is looked up once per query; getColumnIndexOrThrow fails fast if the table
          // lacks a column the entity expects.
          final int _cursorIndexOf0 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOf1 = CursorUtil.getColumnIndexOrThrow(_cursor, "object_count");
          final int _cursorIndexOf2 = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOf3 = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
          // Presized to the row count; when the table is empty the loop never runs and an empty
          // list is returned.
          final List<ScanInsight> _result = new ArrayList<ScanInsight>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmp0 = _cursor.getLong(_cursorIndexOf0);
            final long _tmp1 = _cursor.getLong(_cursorIndexOf1);
            final String _tmp2 = _cursor.isNull(_cursorIndexOf2) ? null : _cursor.getString(_cursorIndexOf2);
            final long _tmp3 = _cursor.getLong(_cursorIndexOf3);
            final ScanInsight _item = new ScanInsight(_tmp0, _tmp1, _tmp2, _tmp3);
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
    // This sums object_count instead of counting rows. IFNULL turns the NULL that sum returns for
    // no matching rows into 0. For example, rows with counts 3 and 5 inside [start, end) give 8,
    // and an empty window gives 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT IFNULL(sum(object_count), 0) FROM scan_insight where time_stamp >= ? AND time_stamp < ?", 2);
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
            // The sum is read with getInt, so callers receive an Integer even though object_count
            // is written as a long.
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
    // The window has the same half-open bounds as the untyped overload, and it is narrowed further
    // to one content type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT IFNULL(sum(object_count), 0) FROM scan_insight where time_stamp >= ? AND time_stamp < ? AND content_type = ?", 3);
    _statement.bindLong(1, start);
    _statement.bindLong(2, end);
    // content_type = NULL never holds in SQL, so a null type sums nothing and IFNULL makes the
    // result 0.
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
    // No type converters are needed; the database registers an empty list for this DAO.
    return Collections.emptyList();
  }
}
