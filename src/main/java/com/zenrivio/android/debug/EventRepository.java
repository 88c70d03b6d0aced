/*
 * Records timed trace events in SQLite and periodically exports them as tab-separated text files.
 * startEvent and endEvent queue records under this object's monitor and wake the background thread
 * that the constructor starts. run moves queued records into the database once at least two
 * minutes have passed since the last flush. Once a day, or after forceRotate, it writes ended rows
 * to a timestamped file in the external log directory and deletes them. After close, run saves
 * every remaining record, including events never ended, then dumps and clears the whole table.
 */
package com.zenrivio.android.debug;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Process;
import android.os.SystemClock;

import androidx.annotation.RequiresPermission;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

final class EventRepository implements Closeable, Runnable
{
    /**
     * One event's row. Start times are fixed at construction, and end times stay 0 until endEvent
     * fills them. A zero elapsed end is how the partial dump tells an unfinished event apart.
     */
    public static final class EventRecord
    {
        public EventRecord(final EventTracer.Event event,
                final long utcAtStart,
                final long elapsedMillisAtStart,
                final long uptimeMillisAtStart)
        {
            // -1 means not yet inserted; saveRecords replaces it with the rowid from insert and
            // later uses it to update only the end columns.
            this.rowId = -1L;
            this.type = event.getType();
            this.component = event.getComponent();
            this.tag = event.getName();
            this.utcAtStart = utcAtStart;
            this.elapsedAtStart = elapsedMillisAtStart;
            this.elapsedAtEnd = 0L;
            this.upAtStart = uptimeMillisAtStart;
            this.upAtEnd = 0L;
        }

        long rowId;
        final String type;
        final String component;
        final String tag;
        final long utcAtStart;
        final long elapsedAtStart;
        long elapsedAtEnd;
        final long upAtStart;
        long upAtEnd;
    }

    /**
     * Opened through the application context, so the helper does not keep a shorter-lived context
     * alive.
     */
    public static final class EventDatabaseHelper extends SQLiteOpenHelper
    {
        public EventDatabaseHelper(final Context context)
        {
            super(context.getApplicationContext(), "debug.events", null, 1);
        }

        @Override
        public final void onCreate(final SQLiteDatabase db)
        {
            // Column names must match the FIELD_ constants used for inserts, updates and the dump
            // cursor; the end columns default to 0, the not-ended marker.
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_events" +
                    " (type TEXT NOT NULL, component TEXT NOT NULL, tag TEXT NOT NULL," +
                    " utc_at_start INTEGER NOT NULL," +
                    " elapsed_mills_at_start INTEGER NOT NULL," +
                    " elapsed_mills_at_end INTEGER NOT NULL DEFAULT 0," +
                    " up_mills_at_start INTEGER NOT NULL," +
                    " up_mills_at_end INTEGER NOT NULL DEFAULT 0);");
        }

        @Override
        public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
        {
        }
    }

    private static final String TABLE_EVENTS = "tbl_events";
    private static final String FIELD_TYPE = "type";
    private static final String FIELD_COMPONENT = "component";
    private static final String FIELD_TAG = "tag";
    private static final String FIELD_UTC_AT_START = "utc_at_start";
    private static final String FIELD_ELAPSED_AT_START = "elapsed_mills_at_start";
    private static final String FIELD_ELAPSED_AT_END = "elapsed_mills_at_end";
    private static final String FIELD_UP_AT_START = "up_mills_at_start";
    private static final String FIELD_UP_AT_END = "up_mills_at_end";

    private final EventDatabaseHelper dbHelper;
    private final File logDir;
    /**
     * Events started but not yet ended, keyed by event id, so endEvent can find the record to
     * complete.
     */
    private final HashMap<String, EventRecord> pendingEvents;
    /**
     * Records waiting to be written; run swaps in a fresh set under the lock and saves the old one
     * outside it. EventRecord keeps identity equality, so queuing a record again before it is
     * saved adds nothing and its single insert carries the end times.
     */
    private HashSet<EventRecord> pendingRecords;
    private boolean closed;
    private long lastFlushMillis;  // must under locked with this
    private long lastRecycleMillis;  // must under locked with this
    private long lastCpuTime;

    /**
     * Backdating lastRecycleMillis by a full day makes the woken worker see a rotation as due, so
     * it flushes pending records and dumps ended rows at once.
     */
    public final void forceRotate()
    {
        synchronized (this)
        {
            if (!closed)
            {
                this.lastRecycleMillis = SystemClock.elapsedRealtime() - TimeUnit.DAYS.toMillis(1);
                notifyAll();
            }
        }
    }

    /**
     * The caller must have moved the cursor to a valid first row, because the do-while reads
     * before advancing. Each line holds the start time, formatted in the default time zone, then
     * type, component, tag, elapsed start and end, and uptime start and end, separated by tabs. A
     * CPU time line comes last.
     */
    @FindBugsSuppressWarnings("RV_RETURN_VALUE_IGNORED_BAD_PRACTICE")
    private void writeCursorToFile(final Cursor cursor) throws IOException
    {
        if (!this.logDir.exists())
        {
            this.logDir.mkdirs();
        }
        final DateFormat fileNameFormat = new SimpleDateFormat("yyyy.MM.dd_HH.mm.ss", Locale.US);
        // The name carries the dump time to the second, and append mode means two dumps within the
        // same second share one file.
        final File file = new File(this.logDir, "event_" + fileNameFormat.format(new Date()) + ".txt");
        final FileOutputStream fos = new FileOutputStream(file, true);
        final Writer osw = new OutputStreamWriter(fos, "UTF-8");
        final DateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.US);
        final StringBuilder sb = new StringBuilder();
        try
        {
            final int columnIndexType = cursor.getColumnIndex(FIELD_TYPE);
            final int columnIndexComponent = cursor.getColumnIndex(FIELD_COMPONENT);
            final int columnIndexTag = cursor.getColumnIndex(FIELD_TAG);
            final int columnIndexUtcAtStart = cursor.getColumnIndex(FIELD_UTC_AT_START);
            final int columnIndexElapsedAtStart = cursor
                    .getColumnIndex(FIELD_ELAPSED_AT_START);
            final int columnIndexElapsedAtEnd = cursor.getColumnIndex(FIELD_ELAPSED_AT_END);
            final int columnIndexUpAtStart = cursor.getColumnIndex(FIELD_UP_AT_START);
            final int columnIndexUpAtEnd = cursor.getColumnIndex(FIELD_UP_AT_END);
            do
            {
                sb.setLength(0);
                sb.append(format.format(new Date(cursor.getLong(columnIndexUtcAtStart))));
                sb.append('\t');
                sb.append(cursor.getString(columnIndexType));
                sb.append('\t');
                sb.append(cursor.getString(columnIndexComponent));
                sb.append('\t');
                sb.append(cursor.getString(columnIndexTag));
                sb.append('\t');
                sb.append(cursor.getLong(columnIndexElapsedAtStart));
                sb.append('\t');
                sb.append(cursor.getLong(columnIndexElapsedAtEnd));
                sb.append('\t');
                sb.append(cursor.getLong(columnIndexUpAtStart));
                sb.append('\t');
                sb.append(cursor.getLong(columnIndexUpAtEnd));
                sb.append('\n');
                osw.write(sb.toString());
            } while (cursor.moveToNext());
            // The difference is the process CPU time used since the previous dump, or since
            // construction; lastCpuTime is reset for the next one.
            final long lastCpuTime2 = this.lastCpuTime;
            this.lastCpuTime = Process.getElapsedCpuTime();
            osw.write("\nCPU time = " + (this.lastCpuTime - lastCpuTime2));
        }
        finally
        {
            osw.close();
        }
    }

    /**
     * Once closed, new events are dropped. The worker is woken only if two minutes have passed
     * since the last flush, so a flush happens at the first event after that interval rather than
     * on a timer.
     */
    public final void startEvent(final EventTracer.Event event,
            final long utcAtStart,
            final long elapsedAtStart,
            final long upAtStart)
    {
        final EventRecord eventRecord = new EventRecord(event, utcAtStart, elapsedAtStart, upAtStart);
        synchronized (this)
        {
            if (!this.closed)
            {
                this.pendingRecords.add(eventRecord);
                this.pendingEvents.put(event.getId(), eventRecord);
                if (SystemClock.elapsedRealtime() >= this.lastFlushMillis
                        + TimeUnit.MINUTES.toMillis(2))
                {
                    notifyAll();
                }
            }
        }
    }

    /**
     * Unknown or already ended ids are ignored, since remove returns null. Queuing the record
     * again makes saveRecords insert it with its end times, or update just the end columns if it
     * was already inserted.
     */
    public final void endEvent(final String eventId,
            final long elapsed,
            final long up)
    {
        synchronized (this)
        {
            if (!this.closed)
            {
                final EventRecord eventRecord = this.pendingEvents.remove(eventId);
                if (eventRecord != null)
                {
                    eventRecord.elapsedAtEnd = elapsed;
                    eventRecord.upAtEnd = up;
                    this.pendingRecords.add(eventRecord);
                    if (SystemClock.elapsedRealtime() >= this.lastFlushMillis
                            + TimeUnit.MINUTES.toMillis(2))
                    {
                        notifyAll();
                    }
                }
            }
        }
    }

    /**
     * Both timestamps start at now, so neither a flush nor a rotation is due at once. The worker
     * is a daemon thread, so it does not keep the process alive. It begins by dumping whatever
     * rows a previous run left in the database.
     */
    @RequiresPermission(conditional = true, value = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public EventRepository(final Context context)
    {
        this.pendingEvents = new HashMap<>();
        this.closed = false;
        this.dbHelper = new EventDatabaseHelper(context);
        this.logDir = context.getExternalFilesDir("log");
        this.pendingRecords = new HashSet<>();
        this.lastFlushMillis = this.lastRecycleMillis = SystemClock.elapsedRealtime();
        this.lastCpuTime = Process.getElapsedCpuTime();
        final Thread t = new Thread(this, "EventRepository");
        t.setDaemon(true);
        t.setPriority(4);
        t.start();
    }

    /**
     * After this, the worker leaves its loop for the final save and full dump, and startEvent and
     * endEvent do nothing.
     */
    @Override
    public final void close()
    {
        synchronized (this)
        {
            this.closed = true;
            notifyAll();
        }
    }

    /**
     * Writes one batch in a single transaction. Records with rowId -1 are inserted with every
     * column; the rest have only their end columns updated by rowid.
     */
    private void saveRecords(final HashSet<EventRecord> records)
    {
        final SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        db.beginTransaction();
        for (final EventRecord event : records)
        {
            final ContentValues cv = new ContentValues();
            if (-1L == event.rowId)
            {
                cv.put(FIELD_TYPE, event.type);
                cv.put(FIELD_COMPONENT, event.component);
                cv.put(FIELD_TAG, event.tag);
                cv.put(FIELD_UTC_AT_START, event.utcAtStart);
                cv.put(FIELD_ELAPSED_AT_START, event.elapsedAtStart);
                cv.put(FIELD_ELAPSED_AT_END, event.elapsedAtEnd);
                cv.put(FIELD_UP_AT_START, event.upAtStart);
                cv.put(FIELD_UP_AT_END, event.upAtEnd);
                event.rowId = db.insert(TABLE_EVENTS, null, cv);
            }
            else
            {
                cv.put(FIELD_ELAPSED_AT_END, event.elapsedAtEnd);
                cv.put(FIELD_UP_AT_END, event.upAtEnd);
                db.update(TABLE_EVENTS, cv, "rowid = ?",
                        new String[]
                        {
                                String.valueOf(event.rowId)
                        });
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        this.dbHelper.close();
    }

    /**
     * With dumpAll, every row is exported and deleted. Otherwise only rows with a nonzero elapsed
     * end are, so unfinished events stay for their later update. A failed file write is logged and
     * the selected rows are still deleted.
     */
    private void dumpFromDatabase2(final boolean dumpAll)
    {
        final SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        final String sqlForQuery, sqlForDelete;
        if (dumpAll)
        {
            sqlForQuery = "SELECT * FROM " + TABLE_EVENTS + " ORDER BY " + FIELD_ELAPSED_AT_START
                    + ";";
            sqlForDelete = "DELETE FROM " + TABLE_EVENTS + ";";
        }
        else
        {
            sqlForQuery = "SELECT * FROM " + TABLE_EVENTS + " WHERE " + FIELD_ELAPSED_AT_END
                    + " <> 0" + " ORDER BY " + FIELD_ELAPSED_AT_START + ";";
            sqlForDelete = "DELETE FROM " + TABLE_EVENTS + " WHERE " + FIELD_ELAPSED_AT_END
                    + " <> 0;";
        }
        final Cursor cursor = db.rawQuery(sqlForQuery, null);
        // An empty result makes moveToFirst false, so no file is created.
        if (cursor.moveToFirst())
        {
            try
            {
                writeCursorToFile(cursor);
            }
            catch (final Exception e)
            {
                McLog.INSTANCE.w("EventRepository", e, "dumpFromDatabase()");
            }
        }
        cursor.close();
        db.execSQL(sqlForDelete);
        this.dbHelper.close();
    }

    /**
     * Waits until notified or until a day after the last rotation. Under the lock it then decides
     * whether to rotate and whether to take the pending set. All database and file work happens
     * after the lock is released, so callers of startEvent and endEvent never wait on I/O.
     */
    @FindBugsSuppressWarnings("IS2_INCONSISTENT_SYNC")
    @Override
    public final void run()
    {
        dumpFromDatabase2(true);
        HashSet<EventRecord> saving;
        boolean dump, recycle;
        for (;;)
        {
            saving = null;
            dump = recycle = false;
            synchronized (this)
            {
                if (!this.closed)
                {
                    try
                    {
                        final long time = this.lastRecycleMillis + TimeUnit.DAYS.toMillis(1);
                        // The timeout is the time left until the next daily rotation. If that is
                        // already past, wait throws on the negative value, the exception is
                        // swallowed and the checks below run at once.
                        wait(time - SystemClock.elapsedRealtime());
                    }
                    catch (final Exception e)
                    {
                    }
                }
                if (this.closed)
                    break;
                // Example: with lastRecycleMillis at 1000, rotation is due once elapsedRealtime
                // reaches 1000 + 86,400,000.
                recycle = SystemClock.elapsedRealtime() >= this.lastRecycleMillis
                        + TimeUnit.DAYS.toMillis(1);
                if (recycle)
                {
                    dump = true;
                    this.lastRecycleMillis = SystemClock.elapsedRealtime();
                }
                // A rotation forces a flush inside the two-minute window, so the dump that follows
                // sees the newest records. An empty set is left in place and lastFlushMillis is
                // not reset.
                if (dump || SystemClock.elapsedRealtime() >= this.lastFlushMillis
                        + TimeUnit.MINUTES.toMillis(2))
                {
                    if (!this.pendingRecords.isEmpty())
                    {
                        saving = this.pendingRecords;
                        this.pendingRecords = new HashSet<>();
                        this.lastFlushMillis = SystemClock.elapsedRealtime();
                    }
                }
            }
            if (saving != null)
            {
                saveRecords(saving);
            }
            if (dump)
                dumpFromDatabase2(false);
        }
        // Events still open at close are saved with end times of 0 and then exported by the full
        // dump.
        this.pendingRecords.addAll(this.pendingEvents.values());
        saveRecords(this.pendingRecords);
        dumpFromDatabase2(true);
    }
}
