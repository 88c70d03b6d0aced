/*
 * Persists scheduled tasks in the SQLite table tbl_schedule, one row per URI, with the trigger and
 * reminder stored as serialized blobs. Each operation opens the database, does its work, and
 * closes it in a finally block. Failures are logged and swallowed, so callers never learn of them,
 * and memory can run ahead of storage. The executing flag has no column, so loaded tasks come back
 * idle.
 */
package com.zenrivio.schedule;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.utils.SerializationHelper;

import java.util.Map;

final class ScheduledTaskStore {
    private static final String TAG = "ScheduledTaskStore";

    /**
     * The order of these columns fixes the cursor indices 0 to 6 that loadAll reads.
     */
    private static final String[] COLUMNS = {
        "uri",
        "trigger",
        "reminder",
        "previous_time",
        "next_time",
        "fire_count",
        "postponed_count",
    };

    private final ScheduleDatabaseHelper dbHelper;

    public static final class ScheduleDatabaseHelper extends SQLiteOpenHelper {

        public ScheduleDatabaseHelper(Context context) {
            // Opens schema version 1, and onUpgrade has nothing to migrate.
            super(context, "schedule.db", null, 1);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            // CREATE TABLE
            final String query = "CREATE TABLE "
                + "tbl_schedule "
                + "("
                + "uri TEXT NOT NULL PRIMARY KEY, "
                + "trigger BLOB NOT NULL, "
                + "reminder BLOB NOT NULL, "
                + "previous_time BIGINT NOT NULL, "
                + "next_time BIGINT NOT NULL, "
                + "fire_count INTEGER NOT NULL, "
                + "postponed_count INTEGER NOT NULL"
                + ")"
                + ";" // SEMI-COLON
                ;
            // The uri primary key is what lets save replace an existing row.
            db.execSQL(query);
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * A null where clause deletes every row.
     */
    public final void clear() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            db.delete("tbl_schedule", null, null);
        } catch (final Exception e) {
            McLog.INSTANCE.d(TAG, e, "clear()");
        } finally {
            db.close();
        }
    }

    /**
     * Writes the whole task. CONFLICT_REPLACE turns the insert into an overwrite when the URI
     * already exists.
     */
    public final void save(final ScheduleTask task) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();

            values.put("uri", task.uri);
            values.put("trigger", SerializationHelper.serialize(task.trigger));
            values.put("reminder", SerializationHelper.serialize(task.reminder));
            values.put("previous_time", Long.valueOf(task.previousFireTime));
            values.put("next_time", Long.valueOf(task.nextTriggerTime));
            values.put("fire_count", Integer.valueOf(task.fireCount));
            values.put("postponed_count", Integer.valueOf(task.postponedCount));

            db.insertWithOnConflict("tbl_schedule", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (final Exception e) {
            McLog.INSTANCE.d(TAG, e, "set(" + task + ")");
        } finally {
            db.close();
        }
    }

    /**
     * The URI is bound as an argument rather than spliced into the SQL text.
     */
    public final void deleteByUri(final String uri) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            final String whereClause = "uri = ?";
            final String[] whereArgs = {uri};
            db.delete("tbl_schedule", whereClause, whereArgs);
        } catch (final Exception e) {
            McLog.INSTANCE.d(TAG, e, "set(" + uri + ")");
        } finally {
            db.close();
        }
    }

    /**
     * Puts every readable row into targetMap, keyed by URI.
     */
    public final void loadAll(final Map<String, ScheduleTask> targetMap) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = db.query("tbl_schedule", COLUMNS, null, null, null, null, null);
            while (cursor.moveToNext()) {
                // Each row has its own try, so a row whose blobs fail to deserialize is skipped
                // and the remaining rows still load.
                try {
                    final String uri = cursor.getString(0);

                    final ScheduleTrigger trigger = (ScheduleTrigger) SerializationHelper.deserialize(cursor.getBlob(1));
                    final ScheduleReminder reminder = (ScheduleReminder) SerializationHelper.deserialize(cursor.getBlob(2));
                    final long previousFireTime = cursor.getLong(3);
                    final long nextTriggerTime = cursor.getLong(4);
                    final int fireCount = cursor.getInt(5);
                    final int postponedCount = cursor.getInt(6);

                    final ScheduleTask task = new ScheduleTask(uri, trigger, reminder, previousFireTime, nextTriggerTime, fireCount, postponedCount);
                    targetMap.put(task.uri, task);
                } catch (final Exception e) {
                    McLog.INSTANCE.d(TAG, e, "load() - cursor");
                }
            }
        } catch (final Exception e) {
            // A failure outside the row loop ends loading, keeping only the rows already put.
            McLog.INSTANCE.d(TAG, e, "load()");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
    }

    public ScheduledTaskStore(Context context) {
        dbHelper = new ScheduleDatabaseHelper(context);
    }

    /**
     * Changes only the four time and count columns. When there is no row for the URI, nothing is
     * written, so the task must have been saved first.
     */
    public final void updateTimes(final ScheduleTask task) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();

            values.put("previous_time", Long.valueOf(task.previousFireTime));
            values.put("next_time", Long.valueOf(task.nextTriggerTime));
            values.put("fire_count", Integer.valueOf(task.fireCount));
            values.put("postponed_count", Integer.valueOf(task.postponedCount));

            final String whereClause = "uri = ?";
            final String[] whereArgs = {task.uri};
            db.update("tbl_schedule", values, whereClause, whereArgs);
        } catch (final Exception e) {
            McLog.INSTANCE.d(TAG, e, "updateTime(" + task + ")");
        } finally {
            db.close();
        }
    }
}
