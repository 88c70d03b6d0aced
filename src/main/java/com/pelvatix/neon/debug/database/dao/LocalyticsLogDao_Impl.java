/*
 * Stores and reads Localytics event log rows in the localytics_logs table. Writes (insert, delete
 * all, delete by session) are suspend calls that each run one statement inside a transaction.
 * Reads return flows that run the query again whenever Room's invalidation tracker reports a
 * change to localytics_logs. A single MapConverter turns the parameters map and the createdAt date
 * into column values and back, so insert and read must agree on its encoding.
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
import com.pelvatix.neon.debug.database.entity.LocalyticsLogEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of LocalyticsLogDao (what Room's annotation processor generates).
 */
public final class LocalyticsLogDao_Impl implements LocalyticsLogDao {
    /**
     * The database this DAO was built with; every transaction and query goes through it, and its
     * invalidation tracker drives the returned flows.
     */
    private final RoomDatabase __db;

    /**
     * Compiled INSERT OR REPLACE for one entity; inserting a log whose id already exists replaces
     * the whole stored row instead of failing.
     */
    private final EntityInsertionAdapter<LocalyticsLogEntity> __insertionAdapterOfLocalyticsLogEntity;

    /**
     * One converter instance serves both binding on insert and mapping on read.
     */
    private final MapConverter __mapConverter = new MapConverter();

    /**
     * Reusable compiled statement: acquire hands out the cached statement, and every use must
     * release it in finally so the next caller can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllLogs;

    private final SharedSQLiteStatement __preparedStmtOfDeleteLogsBySession;

    public LocalyticsLogDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocalyticsLogEntity = new EntityInsertionAdapter<LocalyticsLogEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `localytics_logs` (`id`,`timestamp`,`eventType`,`eventName`,`parameters`,`additionalInfo`,`sessionId`,`createdAt`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LocalyticsLogEntity entity) {
                // Positions 1 to 8 follow the column list in createQuery exactly; reordering one
                // without the other would store values in the wrong columns.
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getTimestamp());
                statement.bindString(3, entity.getEventType());
                statement.bindString(4, entity.getEventName());
                // parameters is a nullable column, so a null from the converter is bound as SQL
                // NULL rather than passed to bindString.
                bindNullableString(statement, 5, __mapConverter.fromMap(entity.getParameters()));
                bindNullableString(statement, 6, entity.getAdditionalInfo());
                statement.bindString(7, entity.getSessionId());
                // If the converter yields null, NULL is bound; the NOT NULL createdAt column then
                // rejects the insert, and the transaction ends without committing.
                final Long createdAt = __mapConverter.dateToTimestamp(entity.getCreatedAt());
                if (createdAt == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, createdAt);
                }
            }
        };
        this.__preparedStmtOfDeleteAllLogs = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM localytics_logs";
            }
        };
        this.__preparedStmtOfDeleteLogsBySession = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM localytics_logs WHERE sessionId = ?";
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
    public Object insertLog(final LocalyticsLogEntity log, final Continuation<? super Unit> $completion) {
        // The true flag asks Room to run the callable as a write transaction; the caller suspends
        // until it finishes and resumes with Unit.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // endTransaction in finally commits only when setTransactionSuccessful was
                // reached, so an exception from insert rolls the row back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfLocalyticsLogEntity.insert(log);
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
                final SupportSQLiteStatement stmt = __preparedStmtOfDeleteAllLogs.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        // Removes every row with one statement; the committed change marks
                        // localytics_logs as modified, so open flows from both queries run again.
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
                // Fills the single placeholder in the WHERE clause before the transaction starts.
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
    public Flow<List<LocalyticsLogEntity>> getAllLogs() {
        // Taken from Room's query pool with no bind arguments; it is handed to the callable and is
        // not released here.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM localytics_logs ORDER BY timestamp DESC", 0);
        // false means each rerun is not wrapped in a transaction; the table array names what the
        // flow watches for changes.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"localytics_logs"}, new LogsCallable(statement));
    }

    @Override
    public Flow<List<LocalyticsLogEntity>> getLogsBySession(final String sessionId) {
        // One bind slot for sessionId; the bound value stays fixed for the life of the returned
        // flow.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM localytics_logs WHERE sessionId = ? ORDER BY timestamp DESC", 1);
        statement.bindString(1, sessionId);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"localytics_logs"}, new LogsCallable(statement));
    }

    /** Reads the rows of a query into entities; the query is released when the flow is collected no more. */
    private final class LogsCallable implements Callable<List<LocalyticsLogEntity>> {
        private final RoomSQLiteQuery statement;

        LogsCallable(RoomSQLiteQuery statement) {
            this.statement = statement;
        }

        @Override
        @NonNull
        public List<LocalyticsLogEntity> call() throws Exception {
            // Each emission runs the same bound query on a fresh cursor, which finally closes even
            // when a row fails to map.
            final Cursor cursor = DBUtil.query(__db, statement, false, null);
            try {
                final int cId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int cTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                final int cEventType = CursorUtil.getColumnIndexOrThrow(cursor, "eventType");
                final int cEventName = CursorUtil.getColumnIndexOrThrow(cursor, "eventName");
                final int cParameters = CursorUtil.getColumnIndexOrThrow(cursor, "parameters");
                final int cAdditionalInfo = CursorUtil.getColumnIndexOrThrow(cursor, "additionalInfo");
                final int cSessionId = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
                final int cCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                // Presized to the row count; a query with no matching rows yields an empty list,
                // not null.
                final List<LocalyticsLogEntity> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // A NULL createdAt reaches the converter as null, and a null Date aborts the
                    // whole read with IllegalStateException rather than skipping just that row.
                    final Date createdAt = __mapConverter.fromTimestamp(cursor.isNull(cCreatedAt) ? null : cursor.getLong(cCreatedAt));
                    if (createdAt == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    result.add(new LocalyticsLogEntity(
                            cursor.getString(cId),
                            cursor.getString(cTimestamp),
                            cursor.getString(cEventType),
                            cursor.getString(cEventName),
                            __mapConverter.fromString(cursor.isNull(cParameters) ? null : cursor.getString(cParameters)),
                            cursor.isNull(cAdditionalInfo) ? null : cursor.getString(cAdditionalInfo),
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

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Empty because this class creates its own MapConverter, so nothing has to be supplied
        // when the database is built.
        return Collections.emptyList();
    }
}
