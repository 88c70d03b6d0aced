/*
 * Keeps scheduled tasks in one SQLite table keyed by URI, with trigger and reminder stored as
 * blobs produced by SerializationHelper and the counters and times in plain columns. Each of
 * clear, delete, load, save and updateStates opens the database through the helper, runs one
 * operation, logs any exception through McLog instead of throwing, and closes the database in a
 * finally block. save writes a whole row, updateStates rewrites only the four runtime columns of
 * an existing row, and load rebuilds ScheduledTask objects into a caller's map. The executing flag
 * has no column, so every loaded task starts with executing false.
 */
package com.zenrivio.stp.schedule;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.util.SerializationHelper;

import java.util.Map;

final class ScheduledTaskStore {
    private static final String TAG = "ScheduledTaskStore";

    private static final int SCHEDULE_DB_VERSION = 1;
    private static final String SCHEDULE_DB_NAME = "schedule.db";

    private static final String SCHEDULE_TABLE = "tbl_schedule";

    // schedule database columns
    private static final String COLUMN_URI = "uri";
    private static final String COLUMN_TRIGGER = "trigger";
    private static final String COLUMN_REMINDER = "reminder";
    private static final String COLUMN_PREVIOUS_TIME = "previous_time";
    private static final String COLUMN_NEXT_TIME = "next_time";
    private static final String COLUMN_FIRE_COUNT = "fire_count";
    private static final String COLUMN_POSTPONED_COUNT = "postponed_count";

    // schedule database indexes
    private static final int INDEX_URI = 0;
    private static final int INDEX_TRIGGER = 1;
    private static final int INDEX_REMINDER = 2;
    private static final int INDEX_PREVIOUS_TIME = 3;
    private static final int INDEX_NEXT_TIME = 4;
    private static final int INDEX_FIRE_COUNT = 5;
    private static final int INDEX_POSTPONED_COUNT = 6;

    /**
     * Used with a one-element argument array, so the URI is bound as a parameter rather than
     * spliced into the SQL.
     */
    private static final String WHERE_BY_URI = COLUMN_URI + " = ?";

    // schedule database SQL statements
    private static final String SQL_CREATE_SCHEDULE_TABLE =
            "CREATE TABLE " + SCHEDULE_TABLE + " ("
                    + COLUMN_URI + " TEXT NOT NULL PRIMARY KEY, "
                    + COLUMN_TRIGGER + " BLOB NOT NULL, "
                    + COLUMN_REMINDER + " BLOB NOT NULL, "
                    + COLUMN_PREVIOUS_TIME + " BIGINT NOT NULL, "
                    + COLUMN_NEXT_TIME + " BIGINT NOT NULL, "
                    + COLUMN_FIRE_COUNT + " INTEGER NOT NULL, "
                    + COLUMN_POSTPONED_COUNT + " INTEGER NOT NULL);";

    /**
     * Order must match the INDEX_* constants, because load reads cursor columns by position;
     * reordering one without the other would put, for example, the trigger blob into the reminder
     * slot.
     */
    private static final String[] COLUMNS_QUERY_ALL = new String[] {
            COLUMN_URI, COLUMN_TRIGGER, COLUMN_REMINDER, COLUMN_PREVIOUS_TIME, COLUMN_NEXT_TIME,
            COLUMN_FIRE_COUNT, COLUMN_POSTPONED_COUNT
    };

    /** The database helper */
    private final SQLiteOpenHelper mDbHelper;

    public ScheduledTaskStore(@NonNull Context context) {
        // Constructing the helper does not open the database; each method opens it on demand and
        // closes it again before returning.
        this.mDbHelper = new AgendaSQLiteHelper(context);
    }

    /**
     * Clear all schedule tasks
     */
    public final void clear() {
        SQLiteDatabase db = this.mDbHelper.getWritableDatabase();
        if (db == null) {
            McLog.INSTANCE.e(TAG, "clear() - failed to get writable database");
            return;
        }
        try {
            // A null where clause deletes every row, so all stored schedules are gone.
            db.delete(SCHEDULE_TABLE, null, null);

        } catch (Exception e) {
            McLog.INSTANCE.e(TAG, "clear()", e);

        } finally {
            db.close();
        }
    }

    /**
     * Remove one schedule task
     *
     * @param uri URI of the schedule task
     */
    public final void delete(@NonNull String uri) {
        SQLiteDatabase db = this.mDbHelper.getWritableDatabase();
        if (db == null) {
            McLog.INSTANCE.e(TAG, "delete() - failed to get writable database");
            return;
        }
        try {
            // delete by URI
            db.delete(SCHEDULE_TABLE, WHERE_BY_URI, new String[] { uri });

        } catch (Exception e) {
            McLog.INSTANCE.e(TAG, "delete(" + uri + ")", e);

        } finally {
            db.close();
        }
    }

    /**
     * Load all schedule tasks
     *
     * @param out Map of URI to Schedule Task
     */
    public final void load(@NonNull Map<String, ScheduledTask> out) {
        SQLiteDatabase db = this.mDbHelper.getReadableDatabase();
        if (db == null) {
            McLog.INSTANCE.e(TAG, "load() - failed to get readable database");
            return;
        }
        Cursor c = null;
        try {
            // No selection, grouping or ordering, so every row comes back in no guaranteed order.
            c = db.query(
                    SCHEDULE_TABLE, COLUMNS_QUERY_ALL, null, null, null, null, null);
            ScheduledTask task;
            while (c.moveToNext()) {
                // Per-row guard: a row whose blob fails to deserialize or cast to the expected
                // type is logged and skipped, and the following rows still load.
                try {
                    // constructor the schedule object from the cursor
                    task = new ScheduledTask(
                            c.getString(INDEX_URI),
                            (ScheduleTrigger) SerializationHelper.deserialize(c.getBlob(INDEX_TRIGGER)),
                            (ScheduleReminder) SerializationHelper.deserialize(c.getBlob(INDEX_REMINDER)),
                            c.getLong(INDEX_PREVIOUS_TIME),
                            c.getLong(INDEX_NEXT_TIME),
                            c.getInt(INDEX_FIRE_COUNT),
                            c.getInt(INDEX_POSTPONED_COUNT));

                    // add to the map
                    out.put(task.uri, task);

                } catch (Throwable e) {
                    McLog.INSTANCE.e(TAG, "load() - cursor", e);
                }
            }
        } catch (Throwable e) {
            // If the query or cursor fails here, out keeps whatever rows were added before the
            // failure.
            McLog.INSTANCE.e(TAG, "load()", e);

        } finally {
            // c stays null when the query itself threw, so only a cursor that was created gets
            // closed.
            if (c != null) {
                c.close();
            }
            db.close();
        }
    }

    /**
     * Save one schedule task
     *
     * @param task The task to be stored
     */
    public final void save(@NonNull ScheduledTask task) {
        SQLiteDatabase db = this.mDbHelper.getWritableDatabase();
        if (db == null) {
            McLog.INSTANCE.e(TAG, "save() - failed to get writable database");
            return;
        }
        try {
            ContentValues values = new ContentValues();
            // save the task to database
            values.put(COLUMN_URI, task.uri);
            values.put(COLUMN_TRIGGER, SerializationHelper.serialize(task.trigger));
            values.put(COLUMN_REMINDER, SerializationHelper.serialize(task.reminder));
            values.put(COLUMN_PREVIOUS_TIME, task.previousFireTime);
            // Sentinel values such as ScheduledTask.TRIGGER_STOPPED (Long.MAX_VALUE) and
            // TRIGGER_OUTDATED (Long.MIN_VALUE) are stored unchanged; SQLite integers hold the
            // full 64-bit range.
            values.put(COLUMN_NEXT_TIME, task.nextTriggerTime);
            values.put(COLUMN_FIRE_COUNT, task.fireCount);
            values.put(COLUMN_POSTPONED_COUNT, task.postponedCount);
            // With CONFLICT_REPLACE, a row with the same uri primary key is replaced, so save acts
            // as insert for a new task and overwrite for an existing one.
            db.insertWithOnConflict(SCHEDULE_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);

        } catch (Exception e) {
            McLog.INSTANCE.e(TAG, "save(" + task + ")", e);

        } finally {
            db.close();
        }
    }

    /**
     * Update runtime states only
     *
     * @param task The schedule task
     */
    public final void updateStates(@NonNull ScheduledTask task) {
        SQLiteDatabase db = this.mDbHelper.getWritableDatabase();
        if (db == null) {
            McLog.INSTANCE.e(TAG, "updateStates() - failed to get writable database");
            return;
        }
        try {
            // Trigger and reminder blobs are left as they are; if no row has this URI the update
            // changes nothing and no row is created, so a task must have been saved first.
            ContentValues values = new ContentValues();

            // update runtime states
            values.put(COLUMN_PREVIOUS_TIME, task.previousFireTime);
            values.put(COLUMN_NEXT_TIME, task.nextTriggerTime);
            values.put(COLUMN_FIRE_COUNT, task.fireCount);
            values.put(COLUMN_POSTPONED_COUNT, task.postponedCount);

            // update it to DB
            db.update(SCHEDULE_TABLE, values, WHERE_BY_URI, new String[] { task.uri });

        } catch (Exception e) {
            McLog.INSTANCE.e(TAG, "updateStates(" + task + ")", e);

        } finally {
            db.close();
        }
    }

    /**
     * Agenda helper class
     */
    public static final class AgendaSQLiteHelper extends SQLiteOpenHelper {
        public AgendaSQLiteHelper(@NonNull Context context) {
            // Name and version fix the database file; onCreate runs only when that file does not
            // yet exist.
            super(context, SCHEDULE_DB_NAME, null, SCHEDULE_DB_VERSION);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            // Every column is NOT NULL, so save must supply all seven values or the insert fails
            // and is only logged.
            db.execSQL(SQL_CREATE_SCHEDULE_TABLE);
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
