/*
 * Stores and reads HTTP request log rows in the network_logs table. Inserts and deletes are
 * suspend calls that each wrap one statement in a transaction. The two queries return flows of all
 * rows, or of one session's rows, newest timestamp first, and read again whenever network_logs
 * changes. Request and response header maps pass through MapConverter as text in both directions,
 * and the read side requires both to decode to non-null maps. Nullable columns such as
 * responseCode, duration and error round-trip as null.
 */
package com.pelvatix.neon.debug.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvatix.neon.debug.database.converters.MapConverter;
import com.pelvatix.neon.debug.database.entity.NetworkLogEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of NetworkLogDao (what Room's annotation processor generates).
 */
public final class NetworkLogDao_Impl implements NetworkLogDao {
    /**
     * The database this DAO was built with; its transactions and invalidation tracker serve every
     * method here.
     */
    private final RoomDatabase __db;

    /**
     * Binds a whole entity into INSERT OR REPLACE, so a second insert with an existing id replaces
     * the stored row entirely.
     */
    private final EntityInsertionAdapter<NetworkLogEntity> __insertionAdapterOfNetworkLogEntity;

    /**
     * Encodes header maps and createdAt on insert and decodes them on read; both directions use
     * this one instance.
     */
    private final MapConverter __mapConverter = new MapConverter();

    /**
     * Compiled once and reused through acquire and release around each delete.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllLogs;

    private final SharedSQLiteStatement __preparedStmtOfDeleteLogsBySession;

    public NetworkLogDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNetworkLogEntity = new EntityInsertionAdapter<NetworkLogEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `network_logs` (`id`,`timestamp`,`method`,`url`,`requestHeaders`,`requestBody`,`responseCode`,`responseHeaders`,`responseBody`,`duration`,`error`,`isCompleted`,`sessionId`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final NetworkLogEntity entity) {
                // Indexes 1 to 14 follow the column list of createQuery in order; timestamp is
                // bound as a long to match its INTEGER column.
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getTimestamp());
                statement.bindString(3, entity.getMethod());
                statement.bindString(4, entity.getUrl());
                // Header text comes from the converter; although this column is NOT NULL, a null
                // result is bound as NULL and the insert then fails on that constraint.
                bindNullableString(statement, 5, __mapConverter.fromMap(entity.getRequestHeaders()));
                bindNullableString(statement, 6, entity.getRequestBody());
                // responseCode and duration are boxed and may be null, which binds SQL NULL; both
                // columns allow it.
                if (entity.getResponseCode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getResponseCode());
                }
                bindNullableString(statement, 8, __mapConverter.fromMap(entity.getResponseHeaders()));
                bindNullableString(statement, 9, entity.getResponseBody());
                if (entity.getDuration() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getDuration());
                }
                bindNullableString(statement, 11, entity.getError());
                // Stored as 1 or 0; the read side treats any non-zero value as true, so a stored 2
                // would also read back as completed.
                statement.bindLong(12, entity.isCompleted() ? 1 : 0);
                statement.bindString(13, entity.getSessionId());
                // A null converted date binds NULL, which the NOT NULL createdAt column rejects,
                // so the whole insert is rolled back.
                final Long createdAt = __mapConverter.dateToTimestamp(entity.getCreatedAt());
                if (createdAt == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, createdAt);
                }
            }
        };
        this.__preparedStmtOfDeleteAllLogs = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM network_logs";
            }
        };
        this.__preparedStmtOfDeleteLogsBySession = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM network_logs WHERE sessionId = ?";
            }
        };
    }

    /**
     * Picks bindNull or bindString, so nullable text columns keep a real SQL NULL.
     */
    private static void bindNullableString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public Object insertLog(final NetworkLogEntity log, final Continuation<? super Unit> $completion) {
        // The true flag runs the callable as a write transaction; the caller suspends until the
        // insert finishes and resumes with Unit.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The commit happens only when setTransactionSuccessful is reached; on an
                // exception, endTransaction rolls back instead.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfNetworkLogEntity.insert(log);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAllLogs(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The outer finally releases the statement even when the transaction throws, so
                // the cached statement is never left checked out.
                final SupportSQLiteStatement stmt = __preparedStmtOfDeleteAllLogs.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAllLogs.release(stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteLogsBySession(final String sessionId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement stmt = __preparedStmtOfDeleteLogsBySession.acquire();
                // Binds the session id into the single placeholder before the transaction starts.
                stmt.bindString(1, sessionId);
                try {
                    __db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteLogsBySession.release(stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<NetworkLogEntity>> getAllLogs() {
        // Newest first by the INTEGER timestamp; for example, a row with timestamp 2000 comes
        // before one with 1000.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM network_logs ORDER BY timestamp DESC", 0);
        // The flow runs LogsCallable again after each committed change to network_logs; these
        // reads are not wrapped in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"network_logs"}, new LogsCallable(statement));
    }

    @Override
    public Flow<List<NetworkLogEntity>> getLogsBySession(final String sessionId) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM network_logs WHERE sessionId = ? ORDER BY timestamp DESC", 1);
        // sessionId is bound once and stays fixed for the life of this flow.
        statement.bindString(1, sessionId);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"network_logs"}, new LogsCallable(statement));
    }

    /** Reads the rows of a query into entities; the query is released when the flow is collected no more. */
    private final class LogsCallable implements Callable<List<NetworkLogEntity>> {
        private final RoomSQLiteQuery statement;

        LogsCallable(RoomSQLiteQuery statement) {
            this.statement = statement;
        }

        @Override
        @NonNull
        public List<NetworkLogEntity> call() throws Exception {
            // Each call opens a fresh cursor over the same bound query; closing it in finally also
            // covers mapping failures.
            final Cursor cursor = DBUtil.query(__db, statement, false, null);
            try {
                final int cId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int cTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                final int cMethod = CursorUtil.getColumnIndexOrThrow(cursor, "method");
                final int cUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                final int cRequestHeaders = CursorUtil.getColumnIndexOrThrow(cursor, "requestHeaders");
                final int cRequestBody = CursorUtil.getColumnIndexOrThrow(cursor, "requestBody");
                final int cResponseCode = CursorUtil.getColumnIndexOrThrow(cursor, "responseCode");
                final int cResponseHeaders = CursorUtil.getColumnIndexOrThrow(cursor, "responseHeaders");
                final int cResponseBody = CursorUtil.getColumnIndexOrThrow(cursor, "responseBody");
                final int cDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                final int cError = CursorUtil.getColumnIndexOrThrow(cursor, "error");
                final int cIsCompleted = CursorUtil.getColumnIndexOrThrow(cursor, "isCompleted");
                final int cSessionId = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
                final int cCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                // Sized from the cursor count; with no matching rows, the result is an empty list.
                final List<NetworkLogEntity> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Headers are decoded before createdAt is checked, so a row with undecodable
                    // headers fails in requireMap first; any failure aborts the whole list, not
                    // just that row.
                    final Map<String, String> requestHeaders = requireMap(cursor.isNull(cRequestHeaders) ? null : cursor.getString(cRequestHeaders));
                    final Map<String, String> responseHeaders = requireMap(cursor.isNull(cResponseHeaders) ? null : cursor.getString(cResponseHeaders));
                    final Date createdAt = __mapConverter.fromTimestamp(cursor.isNull(cCreatedAt) ? null : cursor.getLong(cCreatedAt));
                    if (createdAt == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    result.add(new NetworkLogEntity(
                            cursor.getString(cId),
                            cursor.getLong(cTimestamp),
                            cursor.getString(cMethod),
                            cursor.getString(cUrl),
                            requestHeaders,
                            cursor.isNull(cRequestBody) ? null : cursor.getString(cRequestBody),
                            cursor.isNull(cResponseCode) ? null : cursor.getInt(cResponseCode),
                            responseHeaders,
                            cursor.isNull(cResponseBody) ? null : cursor.getString(cResponseBody),
                            cursor.isNull(cDuration) ? null : cursor.getLong(cDuration),
                            cursor.isNull(cError) ? null : cursor.getString(cError),
                            cursor.getInt(cIsCompleted) != 0,
                            cursor.getString(cSessionId),
                            createdAt));
                }
                return result;
            } finally {
                cursor.close();
            }
        }

        @Override
        protected void finalize() {
            // The pooled query goes back only when this callable is garbage-collected, not when
            // the flow's collector stops.
            statement.release();
        }
    }

    /**
     * Throws IllegalStateException whenever the decoded map is null, both for a NULL column and
     * for text the converter maps to null.
     */
    private Map<String, String> requireMap(String value) {
        final Map<String, String> map = __mapConverter.fromString(value);
        if (map == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Map<java.lang.String, java.lang.String>', but it was NULL.");
        }
        return map;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Empty because this DAO creates its own MapConverter, so nothing has to be supplied when
        // the database is built.
        return Collections.emptyList();
    }
}
