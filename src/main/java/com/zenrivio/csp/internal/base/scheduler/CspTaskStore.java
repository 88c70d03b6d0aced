/*
 * Persists each task's last run time in tb_tasks, one row per task name, in whichever database
 * CspDbConfig assigns to that table. Every call opens the database, does one write or one full
 * read under a shared lock, then closes it.
 */
package com.zenrivio.csp.internal.base.scheduler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenrivio.csp.internal.base.database.CspDbConfig;
import com.zenrivio.csp.internal.base.database.CspDbFactory;
import com.zenrivio.csp.internal.base.database.ICspDatabase;
import com.zenrivio.csp.internal.base.logging.Tracer;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/** Keeps the last execution time (Unix seconds) of each scheduled task, by task name. */
public class CspTaskStore {
    private static final String TAG = "CspTaskStore";
    /**
     * Static and fair, so every CspTaskStore in the process takes turns, in arrival order, on the
     * open-use-close cycle.
     */
    private static final ReentrantLock lock = new ReentrantLock(true);
    private static final String TABLE_TASKS = "tb_tasks";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_LAST_EXECUTION_TIME = "lastexecutiontime";

    private final Context mContext;

    public CspTaskStore(Context context) {
        mContext = context;
    }

    private ICspDatabase getDB() {
        return CspDbFactory.getInstance().getDB(CspDbConfig.getPrimaryDBForTable(TABLE_TASKS));
    }

    /** Stores the task's last execution time, replacing any earlier one. */
    public boolean store(String taskName, long lastExecutionTime) {
        long ret = 0;
        ICspDatabase db = getDB();
        lock.lock();
        try {
            // If openDB fails the write is skipped and store returns false, but closeDB still runs
            // in finally.
            if (db.openDB(mContext, true)) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_NAME, taskName);
                // Stored as text because the column is TEXT; get parses it back with
                // Long.parseLong.
                values.put(COLUMN_LAST_EXECUTION_TIME, String.valueOf(lastExecutionTime));
                // name is the table's primary key, so replacing overwrites the task's row:
                // store("sync", 100) then store("sync", 200) leaves one row holding 200.
                ret = db.replaceRecord(TABLE_TASKS, values);
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in store : " + e.getMessage());
        } finally {
            db.closeDB();
            lock.unlock();
        }
        // ret stays 0 when the open fails or an exception is thrown, giving false.
        return ret > 0;
    }

    /** All stored last execution times; empty when none is stored or the database cannot be read. */
    public HashMap<String, Long> get() {
        HashMap<String, Long> times = new HashMap<String, Long>();
        ICspDatabase db = getDB();
        Cursor cursor = null;
        lock.lock();
        try {
            if (db.openDB(mContext, true)) {
                cursor = db.getCursor("SELECT " + COLUMN_NAME + ", " + COLUMN_LAST_EXECUTION_TIME
                        + " FROM " + TABLE_TASKS, null);
                while (cursor != null && cursor.moveToNext()) {
                    try {
                        // A row with a non-numeric time is logged and skipped, and reading goes on
                        // with the next row.
                        times.put(cursor.getString(0), Long.parseLong(cursor.getString(1)));
                    } catch (NumberFormatException e) {
                        Tracer.e(TAG, "Invalid time stored for task " + cursor.getString(0));
                    }
                }
            }
        } catch (Exception e) {
            Tracer.e(TAG, "Exception in get : " + e.getMessage());
        } finally {
            // The cursor is closed before the database, and both before the lock is released.
            if (cursor != null) {
                cursor.close();
            }
            db.closeDB();
            lock.unlock();
        }
        return times;
    }
}
