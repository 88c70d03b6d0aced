/*
 * Stores and queries alert notifications in the alerts_notifications table through Room. The
 * public methods only build SQL and bind arguments, and the private paths do the work: the
 * insertion adapter handles upserts, read handles every query, with entities, count and grouped
 * built on it, and write runs updates and deletes in a transaction. idsQuery and inList turn an id
 * list into an IN clause with one placeholder per element. The two suspending lookups hand read to
 * CoroutinesRoom, and every other method runs on the calling thread.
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
 * Room implementation of AlertsCenterDao (what Room's annotation processor generates).
 */
public final class AlertsCenterDao_Impl implements AlertsCenterDao {
    private final RoomDatabase __db;

    /**
     * Turns the service and priority enums into stored text and back, both when binding arguments
     * and when reading rows.
     */
    private final Converters __converters = new Converters();

    private final EntityInsertionAdapter<AlertsNotificationsEntity> __insertionAdapter;

    public AlertsCenterDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE means an entity whose id already exists overwrites that row, and its
        // isRead comes from the entity too.
        this.__insertionAdapter = new EntityInsertionAdapter<AlertsNotificationsEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `alerts_notifications` (`id`,`title`,`body`,`eventType`,`serviceType`,`priorityType`,`isRead`,`time`,`actionId`,`isRemote`,`ts`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AlertsNotificationsEntity entity) {
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getTitle());
                statement.bindString(3, entity.getBody());
                statement.bindString(4, entity.getEventType());
                // serviceType and priorityType pass through the converters and bindNullable. Every
                // other field is bound directly, with isRead and isRemote as 1 or 0.
                bindNullable(statement, 5, __converters.fromServiceType(entity.getServiceType()));
                bindNullable(statement, 6, __converters.fromPriorityType(entity.getPriorityType()));
                statement.bindLong(7, entity.isRead() ? 1 : 0);
                statement.bindString(8, entity.getTime());
                statement.bindString(9, entity.getActionId());
                statement.bindLong(10, entity.isRemote() ? 1 : 0);
                statement.bindLong(11, entity.getTs());
            }
        };
    }

    /**
     * Maps the cursor's current row by column name. Both enum columns pass through stringOrNull,
     * so a NULL reaches the converter as null.
     */
    private AlertsNotificationsEntity entity(Cursor cursor) {
        return new AlertsNotificationsEntity(
                cursor.getString(cursor.getColumnIndexOrThrow("id")),
                cursor.getString(cursor.getColumnIndexOrThrow("title")),
                cursor.getString(cursor.getColumnIndexOrThrow("body")),
                cursor.getString(cursor.getColumnIndexOrThrow("eventType")),
                __converters.toServiceType(stringOrNull(cursor, cursor.getColumnIndexOrThrow("serviceType"))),
                __converters.toPriorityType(stringOrNull(cursor, cursor.getColumnIndexOrThrow("priorityType"))),
                cursor.getInt(cursor.getColumnIndexOrThrow("isRead")) != 0,
                cursor.getString(cursor.getColumnIndexOrThrow("time")),
                cursor.getString(cursor.getColumnIndexOrThrow("actionId")),
                cursor.getInt(cursor.getColumnIndexOrThrow("isRemote")) != 0,
                cursor.getLong(cursor.getColumnIndexOrThrow("ts")));
    }

    private List<AlertsNotificationsEntity> entities(RoomSQLiteQuery query) {
        return read(query, cursor -> {
            final List<AlertsNotificationsEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(entity(cursor));
            }
            return result;
        });
    }

    private int count(RoomSQLiteQuery query) {
        // Reads column 0 of the first row, and an empty result gives 0. The EXISTS and COUNT(*)
        // queries here each yield one row.
        return read(query, cursor -> cursor.moveToFirst() ? cursor.getInt(0) : 0);
    }

    private <K> Map<K, List<AlertsNotificationsEntity>> grouped(RoomSQLiteQuery query, java.util.function.Function<AlertsNotificationsEntity, K> key) {
        // The LinkedHashMap keeps keys in first-seen order. Rows arrive newest first, so groups
        // come out ordered by their newest row and each list stays newest first. For example, rows
        // (A, ts 9), (B, 7), (A, 5) give {A: [9, 5], B: [7]}. A null key from the converter forms
        // its own group.
        final Map<K, List<AlertsNotificationsEntity>> result = new LinkedHashMap<>();
        for (AlertsNotificationsEntity e : entities(query)) {
            result.computeIfAbsent(key.apply(e), k -> new ArrayList<>()).add(e);
        }
        return result;
    }

    private RoomSQLiteQuery idsQuery(String prefix, List<String> ids, String suffix) {
        // The query is acquired with one argument per id and bound from index 1 in list order; the
        // read that runs it also releases it.
        final RoomSQLiteQuery q = RoomSQLiteQuery.acquire(inList(prefix, ids.size(), suffix), ids.size());
        int i = 1;
        for (String id : ids) {
            q.bindString(i++, id);
        }
        return q;
    }

    @Override
    public Map<AlertCenterServiceType, List<AlertsNotificationsEntity>> getAllNotificationByServiceTypes() {
        return grouped(RoomSQLiteQuery.acquire("SELECT * FROM alerts_notifications ORDER BY ts DESC", 0), AlertsNotificationsEntity::getServiceType);
    }

    @Override
    public Map<AlertCenterPriorityType, List<AlertsNotificationsEntity>> getAllNotificationBySelectedPriorityTypes(final List<AlertCenterPriorityType> type) {
        // For two types the SQL is SELECT * FROM alerts_notifications WHERE priorityType IN (?,?)
        // ORDER BY ts DESC, with the suffix after the closing parenthesis.
        final RoomSQLiteQuery q = RoomSQLiteQuery.acquire(inList("SELECT * FROM alerts_notifications WHERE priorityType IN ", type.size(), " ORDER BY ts DESC"), type.size());
        int i = 1;
        for (AlertCenterPriorityType t : type) {
            // bindQuery binds NULL when the converter gives null, and NULL never matches under IN,
            // so such a type selects no rows.
            bindQuery(q, i++, __converters.fromPriorityType(t));
        }
        return grouped(q, AlertsNotificationsEntity::getPriorityType);
    }

    @Override
    public Map<AlertCenterServiceType, List<AlertsNotificationsEntity>> getAllNotificationBySelectedServiceType(final List<AlertCenterServiceType> type) {
        final RoomSQLiteQuery q = RoomSQLiteQuery.acquire(inList("SELECT * FROM alerts_notifications WHERE serviceType IN ", type.size(), " ORDER BY ts DESC"), type.size());
        int i = 1;
        for (AlertCenterServiceType t : type) {
            bindQuery(q, i++, __converters.fromServiceType(t));
        }
        return grouped(q, AlertsNotificationsEntity::getServiceType);
    }

    @Override
    public Map<AlertCenterPriorityType, List<AlertsNotificationsEntity>> getAllNotificationByPriorityTypes() {
        // Reads the same rows as getAllNotifications, grouped by priority instead of returned as
        // one list.
        return grouped(RoomSQLiteQuery.acquire("SELECT * FROM alerts_notifications ORDER BY ts DESC", 0), AlertsNotificationsEntity::getPriorityType);
    }

    @Override
    public List<AlertsNotificationsEntity> getAllNotifications() {
        return entities(RoomSQLiteQuery.acquire("SELECT * FROM alerts_notifications ORDER BY ts DESC", 0));
    }

    @Override
    public List<AlertsNotificationsEntity> getNotificationsByIdsList(final List<String> ids) {
        return entities(idsQuery("SELECT * FROM alerts_notifications WHERE id IN ", ids, ""));
    }

    @Override
    public List<AlertsNotificationsEntity> getRemoteNotificationsByIdsList(final List<String> ids) {
        // Unlike getNotificationsByIdsList, rows with isRemote = 0 are left out even when their id
        // is listed.
        return entities(idsQuery("SELECT * FROM alerts_notifications WHERE  isRemote = 1 AND id IN ", ids, ""));
    }

    @Override
    public List<String> getRemoteNotificationIdsByIdsList(final List<String> ids) {
        return read(idsQuery("SELECT id FROM alerts_notifications WHERE  isRemote = 1 AND id IN ", ids, ""), cursor -> {
            final List<String> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return result;
        });
    }

    @Override
    public void insertNotification(final AlertsNotificationsEntity template) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A single insert in its own transaction; endTransaction rolls it back unless
            // setTransactionSuccessful was reached.
            __insertionAdapter.insert(template);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateReadStateForAll(final boolean isRead) {
        // Sets isRead on every row, storing true as 1 and false as 0.
        write("UPDATE alerts_notifications SET isRead=?", s -> s.bindLong(1, isRead ? 1 : 0));
    }

    @Override
    public void updateReadStateForNotifications(final boolean isRead, final List<String> ids) {
        write(inList("UPDATE alerts_notifications SET isRead=? WHERE id IN ", ids.size(), ""), s -> {
            // isRead takes index 1 because its ? comes first in the SQL, and the ids start at 2.
            // For ids [a, b] the bindings are 1 = isRead, 2 = a, 3 = b.
            s.bindLong(1, isRead ? 1 : 0);
            int i = 2;
            for (String id : ids) {
                s.bindString(i++, id);
            }
        });
    }

    @Override
    public void insertNotificationsList(final List<AlertsNotificationsEntity> templates) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so a failing entity leaves none of
            // the list stored.
            __insertionAdapter.insert(templates);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public AlertsNotificationsEntity getNotificationById(final String id) {
        final RoomSQLiteQuery q = RoomSQLiteQuery.acquire("SELECT * FROM alerts_notifications WHERE id = ?", 1);
        q.bindString(1, id);
        // Returns null when no row has this id. The id is the primary key, so at most one row
        // matches.
        return read(q, cursor -> cursor.moveToFirst() ? entity(cursor) : null);
    }

    @Override
    public void deleteNotifications(final List<String> ids) {
        write(inList("DELETE FROM alerts_notifications WHERE id IN ", ids.size(), ""), s -> {
            int i = 1;
            for (String id : ids) {
                s.bindString(i++, id);
            }
        });
    }

    @Override
    public void deleteRemoteNotifications() {
        write("DELETE FROM alerts_notifications WHERE isRemote = 1", s -> { });
    }

    @Override
    public void deleteOldNotifications(final long ts) {
        // The cut-off is inclusive: with ts 1000, rows at 1000 and below are deleted and a row at
        // 1001 stays.
        write("DELETE FROM alerts_notifications WHERE ts <= ?", s -> s.bindLong(1, ts));
    }

    @Override
    public void deleteAllNotifications() {
        write("DELETE FROM alerts_notifications", s -> { });
    }

    @Override
    public boolean isHaveAnyNotification() {
        // EXISTS yields one row holding 1 or 0; count reads it and this compares it with 0.
        return count(RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM alerts_notifications)", 0)) != 0;
    }

    @Override
    public List<AlertsNotificationsEntity> getAllNotificationById() {
        // Runs the same unfiltered, newest-first query as getAllNotifications.
        return entities(RoomSQLiteQuery.acquire("SELECT * FROM alerts_notifications ORDER BY ts DESC", 0));
    }

    @Override
    public int getNotificationsCount() {
        return count(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM alerts_notifications", 0));
    }

    @Override
    public int getRemoveAlertsNotificationsCount() {
        // Counts rows with isRemote = 1, whether read or not.
        return count(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM alerts_notifications WHERE isRemote = 1", 0));
    }

    @Override
    public int getUnreadAlertsNotificationsCount() {
        return count(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM alerts_notifications WHERE isRead = 0", 0));
    }

    @Override
    public int getUnreadRemoteAlertsNotificationsCount() {
        return count(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM alerts_notifications WHERE isRead = 0 AND isRemote = 1", 0));
    }

    @Override
    public int getUnreadLocalAlertsNotificationsCount() {
        // Local here means isRemote = 0, the complement of the remote unread count above.
        return count(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM alerts_notifications WHERE isRead = 0 AND isRemote = 0", 0));
    }

    @Override
    public int getRemoveAlertsNotificationsCountForIds(final List<String> ids) {
        return count(idsQuery("SELECT COUNT(*) FROM alerts_notifications WHERE isRemote = 1 AND  id IN ", ids, ""));
    }

    @Override
    public Object getRemoteMostRecentNotificationId(final Continuation<? super String> $completion) {
        // The query is acquired before the call suspends and is released by read inside the
        // callable once it has run.
        final RoomSQLiteQuery q = RoomSQLiteQuery.acquire("SELECT id FROM alerts_notifications WHERE isRemote = 1 ORDER BY ts DESC LIMIT 1", 0);
        // CoroutinesRoom.execute runs the callable outside a transaction (false) and completes
        // $completion with the id, or null when no remote row exists.
        return CoroutinesRoom.execute(__db, false, new Callable<String>() {
            @Override
            public String call() {
                return read(q, cursor -> cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null);
            }
        }, $completion);
    }

    @Override
    public Object getRemoteMostOldestNotificationId(final Continuation<? super String> $completion) {
        // Ascending ts with LIMIT 1 picks the remote row with the smallest ts.
        final RoomSQLiteQuery q = RoomSQLiteQuery.acquire("SELECT id FROM alerts_notifications WHERE isRemote = 1 ORDER BY ts LIMIT 1", 0);
        return CoroutinesRoom.execute(__db, false, new Callable<String>() {
            @Override
            public String call() {
                return read(q, cursor -> cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null);
            }
        }, $completion);
    }

    /**
     * Counterpart of bindNullable for RoomSQLiteQuery arguments rather than compiled statements.
     */
    private static void bindQuery(RoomSQLiteQuery query, int index, String value) {
        if (value == null) {
            query.bindNull(index);
        } else {
            query.bindString(index, value);
        }
    }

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
        // For count 2 and suffix " ORDER BY ts DESC" this gives prefix + (?,?) ORDER BY ts DESC,
        // and a count of 0 leaves empty parentheses.
        final StringBuilder sb = new StringBuilder(prefix).append('(');
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.append(')').append(suffix).toString();
    }

    /** Runs a read query and returns the open cursor; the query is released when the cursor is read. */
    private <T> T read(RoomSQLiteQuery query, CursorReader<T> reader) {
        __db.assertNotSuspendingTransaction();
        // The reader must copy out what it needs, because finally closes the cursor and releases
        // the query even if the reader throws.
        final Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            return reader.read(cursor);
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** Runs a write statement in a transaction. */
    private void write(String sql, Binder binder) {
        __db.assertNotSuspendingTransaction();
        // Compiling and binding happen before beginTransaction; only executeUpdateDelete runs
        // inside the transaction.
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
        // Reports no extra type converter classes; the database collects this list for each DAO.
        return Collections.emptyList();
    }

}
