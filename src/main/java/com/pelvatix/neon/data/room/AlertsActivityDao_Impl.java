/*
 * Stores and queries alert activity rows in the alerts_activities table through Room. Each public
 * method builds its SQL and then takes one of three shared paths: the insertion adapter for
 * upserts, read for queries, whose cursor rows entity turns into entities, or write for updates
 * and deletes. Lists of ids become IN clauses with one placeholder per id, built by inList. Every
 * path first checks that it is not inside a suspending transaction, and all of these methods are
 * blocking calls.
 */
package com.pelvatix.neon.data.room;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterPriorityType;
import com.pelvatix.uafinfra.tpdApis.model.alertCenter.AlertCenterServiceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room implementation of AlertsActivityDao (what Room's annotation processor generates).
 */
public final class AlertsActivityDao_Impl implements AlertsActivityDao {
    private final RoomDatabase __db;

    /**
     * Turns the service type enum into its stored text and back; the bind and entity steps are its
     * only users here.
     */
    private final Converters __converters = new Converters();

    private final EntityInsertionAdapter<AlertsActivityEntity> __insertionAdapter;

    public AlertsActivityDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // Writes with INSERT OR REPLACE, so inserting an entity whose id already exists replaces
        // the stored row instead of failing on the primary key.
        this.__insertionAdapter = new EntityInsertionAdapter<AlertsActivityEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `alerts_activities` (`id`,`title`,`eventType`,`activityData`,`serviceType`,`actionId`,`time`,`isRemote`,`ts`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AlertsActivityEntity entity) {
                // Indexes 1 to 9 follow the column list in createQuery, so adding a column means
                // changing both in step.
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getTitle());
                statement.bindString(3, entity.getEventType());
                statement.bindString(4, entity.getActivityData());
                bindNullable(statement, 5, __converters.fromServiceType(entity.getServiceType()));
                statement.bindString(6, entity.getActionId());
                statement.bindString(7, entity.getTime());
                // Booleans are stored as 1 or 0, which matches the isRemote = 1 filter and the !=
                // 0 check in entity.
                statement.bindLong(8, entity.isRemote() ? 1 : 0);
                statement.bindLong(9, entity.getTs());
            }
        };
    }

    /**
     * Looks each column up by name, so the mapping holds however SELECT * orders the columns, and
     * a missing column makes getColumnIndexOrThrow throw. Only serviceType goes through
     * stringOrNull, so a NULL there reaches the converter as null.
     */
    private AlertsActivityEntity entity(Cursor cursor) {
        return new AlertsActivityEntity(
                cursor.getString(cursor.getColumnIndexOrThrow("id")),
                cursor.getString(cursor.getColumnIndexOrThrow("title")),
                cursor.getString(cursor.getColumnIndexOrThrow("eventType")),
                cursor.getString(cursor.getColumnIndexOrThrow("activityData")),
                __converters.toServiceType(stringOrNull(cursor, cursor.getColumnIndexOrThrow("serviceType"))),
                cursor.getString(cursor.getColumnIndexOrThrow("actionId")),
                cursor.getString(cursor.getColumnIndexOrThrow("time")),
                cursor.getInt(cursor.getColumnIndexOrThrow("isRemote")) != 0,
                cursor.getLong(cursor.getColumnIndexOrThrow("ts")));
    }

    private List<AlertsActivityEntity> entities(RoomSQLiteQuery query) {
        return read(query, cursor -> {
            final List<AlertsActivityEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(entity(cursor));
            }
            return result;
        });
    }

    @Override
    public List<AlertsActivityEntity> getAllActivities() {
        return entities(RoomSQLiteQuery.acquire("SELECT * FROM alerts_activities ORDER BY ts DESC", 0));
    }

    @Override
    public void insertActivity(final AlertsActivityEntity template) {
        // The insert runs in its own transaction. Without setTransactionSuccessful, endTransaction
        // rolls it back, so an insert that throws stores nothing.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(template);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertActivitiesList(final List<AlertsActivityEntity> templates) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so a failure partway leaves none of the list
            // stored.
            __insertionAdapter.insert(templates);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public AlertsActivityEntity getActivityById(final String id) {
        final RoomSQLiteQuery q = RoomSQLiteQuery.acquire("SELECT * FROM alerts_activities WHERE id = ?", 1);
        q.bindString(1, id);
        // moveToFirst is false when no row has this id, and the result is then null. The id is the
        // primary key, so at most one row matches.
        return read(q, cursor -> cursor.moveToFirst() ? entity(cursor) : null);
    }

    @Override
    public void deleteActivities(final List<String> ids) {
        // For ids [a, b] the SQL becomes DELETE FROM alerts_activities WHERE id IN (?,?), and the
        // loop binds a to 1 and b to 2.
        write(inList("DELETE FROM alerts_activities WHERE id IN ", ids.size(), ""), s -> {
            int i = 1;
            for (String id : ids) {
                s.bindString(i++, id);
            }
        });
    }

    @Override
    public void deleteAllActivities() {
        write("DELETE FROM alerts_activities", s -> { });
    }

    @Override
    public void deleteRemoteActivities() {
        write("DELETE FROM alerts_activities WHERE isRemote = 1", s -> { });
    }

    @Override
    public void deleteOldActivities(final long ts) {
        // The cut-off is inclusive: with ts 1000, rows stamped 1000 and below are removed and a
        // row at 1001 stays.
        write("DELETE FROM alerts_activities WHERE ts <= ?", s -> s.bindLong(1, ts));
    }

    @Override
    public List<AlertsActivityEntity> getAllActivityById() {
        // Runs the same unfiltered, newest-first query as getAllActivities.
        return entities(RoomSQLiteQuery.acquire("SELECT * FROM alerts_activities ORDER BY ts DESC", 0));
    }


    /**
     * Uses bindNull for a null value and bindString otherwise, so a converter that returns null
     * stores SQL NULL.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private static String stringOrNull(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /** SQL with one "?" per list element in place of the IN list. */
    private static String inList(String prefix, int count, String suffix) {
        // For count 3 with an empty suffix this yields prefix + (?,?,?), and a count of 0 yields
        // empty parentheses.
        final StringBuilder sb = new StringBuilder(prefix).append('(');
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.append(')').append(suffix).toString();
    }

    /** Runs a read query and returns the open cursor; the query is released when the cursor is read. */
    private <T> T read(RoomSQLiteQuery query, CursorReader<T> reader) {
        __db.assertNotSuspendingTransaction();
        // The reader must take all it needs from the cursor, because finally closes the cursor and
        // releases the query even when the reader throws.
        final Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            return reader.read(cursor);
        } finally {
            cursor.close();
            // release hands the query back to RoomSQLiteQuery's pool, so callers must not touch it
            // after read.
            query.release();
        }
    }

    /** Runs a write statement in a transaction. */
    private void write(String sql, Binder binder) {
        __db.assertNotSuspendingTransaction();
        // The statement is compiled and bound before the transaction starts; only
        // executeUpdateDelete runs inside it.
        final SupportSQLiteStatement statement = __db.compileStatement(sql);
        binder.bind(statement);
        __db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    private interface CursorReader<T> {
        T read(Cursor cursor);
    }

    private interface Binder {
        void bind(SupportSQLiteStatement statement);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

}
