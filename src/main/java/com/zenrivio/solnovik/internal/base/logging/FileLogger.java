/*
 * Logger that queues formatted lines in a shared in-memory buffer and writes them to a UTF-8 file
 * on a background daemon thread. The thread starts on the first log call and writes at most once
 * per flushing interval. When the file reaches LOG_FILE_SIZE before a write, it is rotated into
 * numbered files. mSync guards the buffer and the closed flag. close() wakes the thread, which
 * then exits and drops any text it has not written.
 */
package com.zenrivio.solnovik.internal.base.logging;

import android.os.SystemClock;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger implements Logger, Closeable, Runnable {

    /**
     * The buffer starts at half this capacity (5120 chars). When a write fails and the buffer
     * holds more than 10240 chars, it is discarded.
     */
    private static final int LOG_BUFFER_SIZE = 10 * 1024;
    private static final long LOG_FLUSHING_INTERVAL = 5000; // 5 seconds
    public static final String LOG_FILE_EXTENSION = ".log";
    public static final long LOG_FILE_SIZE = 1 * 1024 * 1024;
    /**
     * Used both as the flush thread's name and as the tag column of every entry.
     */
    private static final String TAG = "SolnoVik_2.1.0.84";
    /**
     * Indexed by Android log level minus 2, so VERBOSE (2) maps to "V" and ASSERT (7) maps to "A".
     */
    private static final String[] LEVEL_NAME = new String[]{"V", "D", "I", "W", "E", "A"};

    private final String mLogDir;
    private final String mLogFile;
    private final int mMaxLogFiles;
    /**
     * Null until the first log call and set back to null when the flush thread exits; non-null
     * means the thread is running. Guarded by mSync.
     */
    private StringBuffer mBuffer;
    private final Object mSync = new Object();
    private volatile boolean mClosed = false;

    @Override
    public void d(String tag, String msg) {
        // The caller's tag goes into the message text; for example, d("Net", "up") writes TAG in
        // the tag column and "Net:up" as the message.
        log(Log.DEBUG, TAG, tag + ":" + msg, null);
    }

    @Override
    public void e(String tag, String msg) {
        log(Log.ERROR, TAG, tag + ":" + msg, null);
    }

    @Override
    public void i(String tag, String msg) {
        log(Log.INFO, TAG, tag + ":" + msg, null);
    }

    @Override
    public void v(String tag, String msg) {
        log(Log.VERBOSE, TAG, tag + ":" + msg, null);
    }

    @Override
    public void w(String tag, String msg) {
        log(Log.WARN, TAG, tag + ":" + msg, null);
    }

    @Override
    public void d(String tag, String msg, Throwable t) {
        log(Log.DEBUG, TAG, tag + ":" + msg, t);
    }

    @Override
    public void e(String tag, String msg, Throwable t) {
        log(Log.ERROR, TAG, tag + ":" + msg, t);
    }

    @Override
    public void i(String tag, String msg, Throwable t) {
        log(Log.INFO, TAG, tag + ":" + msg, t);
    }

    @Override
    public void v(String tag, String msg, Throwable t) {
        log(Log.VERBOSE, TAG, tag + ":" + msg, t);
    }

    @Override
    public void w(String tag, String msg, Throwable t) {
        log(Log.WARN, TAG, tag + ":" + msg, t);
    }

    public FileLogger(String logDir, String logFile, int maxLogFile) {
        mLogDir = logDir;
        mLogFile = logFile;
        // Values of 2 or less become 2, so rotation always keeps at least the current file and one
        // numbered file.
        mMaxLogFiles = maxLogFile <= 2 ? 2 : maxLogFile;
    }

    /**
     * Must be called while holding mSync. Creating the buffer is the marker that the thread
     * exists, so exactly one flush thread starts per logger. Because the thread is a daemon, it
     * does not keep the JVM alive.
     */
    private void ensureFlushThreadLocked() {
        if (mBuffer == null) {
            mBuffer = new StringBuffer(LOG_BUFFER_SIZE / 2);

            Thread t = new Thread(this, TAG);
            t.setDaemon(true);
            t.setPriority(Thread.NORM_PRIORITY - 1);
            t.start();
        }
    }

    /**
     * Runs only on the flush thread. The buffer is copied and cleared under the lock, and the slow
     * file I/O happens outside it, so log() callers are not blocked. If the write fails, the
     * copied text is lost.
     */
    private void flush() {
        Writer writer = null;
        try {
            writer = getLogWriter();
            String outString;
            synchronized (mSync) {
                outString = mBuffer.toString();
                mBuffer.setLength(0);
            }
            writer.write(outString);
            writer.flush();
        } catch (Exception e) {
            synchronized (mSync) {
                if (mBuffer.length() > LOG_BUFFER_SIZE) {
                    mBuffer.setLength(0);
                }
            }
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                    writer = null;
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    private static String getLogLevel(int logLevel) {
        // Out-of-range levels fall back to the number itself; for example, level 9 gives index 7
        // and returns "9".
        int index = logLevel - 2;
        if (0 <= index && index < LEVEL_NAME.length) {
            return LEVEL_NAME[index];
        }
        return String.valueOf(logLevel);
    }

    private static String getLogMessage(int logLevel, String tag, String message, Throwable tr) {
        StringBuilder msg = new StringBuilder();

        // Time, Level, Tag, Thread Id, Message, and Exception if needed
        msg.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date()));
        msg.append('\t');
        msg.append(getLogLevel(logLevel));
        msg.append('\t');
        msg.append(tag);
        msg.append("\tThread: ");
        msg.append(Thread.currentThread().getId());
        msg.append('\t');
        msg.append(message);
        if (tr != null) {
            msg.append('\n');
            msg.append(Log.getStackTraceString(tr));
        }
        msg.append('\n');

        return msg.toString();
    }

    /**
     * A new writer is opened for each flush, so the size check and rotation happen before every
     * write.
     */
    private final Writer getLogWriter() throws FileNotFoundException, UnsupportedEncodingException {
        String name;
        File dirPath = new File(mLogDir);
        if (!dirPath.exists()) {
            dirPath.mkdirs();
        }
        File file = new File(mLogDir, mLogFile + LOG_FILE_EXTENSION);

        // if log file exists and is larger than LOG_FILE_SIZE (1M bytes), roll
        // over log
        // Each file is in format of "mylog.log", "mylog1.log", ...,
        // "mylog<N>.log"
        if (file.exists() && file.length() >= LOG_FILE_SIZE) {
           // Example with max 3: delete mylog2.log, rename mylog1.log to mylog2.log, then rename
           // mylog.log to mylog1.log, leaving at most three files.
           int max = mMaxLogFiles;
           // delete the last file and shift the logs
            new File(mLogDir, mLogFile + (max - 1) + LOG_FILE_EXTENSION).delete();
            for (int i = max - 2; i > 0; i--) {
                File f = new File(mLogDir, mLogFile + i + LOG_FILE_EXTENSION);
                if (f.exists()) {
                    f.renameTo(new File(mLogDir, mLogFile + (i + 1) + LOG_FILE_EXTENSION));
                }
            }
            file.renameTo(new File(mLogDir, mLogFile + 1 + LOG_FILE_EXTENSION));
        }
        name = mLogDir + File.separator + mLogFile + LOG_FILE_EXTENSION;
        // Opened in append mode; after a rotation this creates a fresh base file.
        return new OutputStreamWriter(new FileOutputStream(name, true), "UTF-8");
    }

    @Override
    public void close() {
        // If close() is called before any log call, no thread was started and nothing is written.
        // After close, log() drops every message.
        synchronized (mSync) {
            // Close the file writer even if there is still data in the buffer
            mClosed = true;
            mSync.notifyAll();
        }
    }

    @Override
    public boolean isLoggable(String tag, int level) {
        return true;
    }

    public void log(int logLevel, String tag, String message, Throwable tr) {
        if (mClosed)
            return;

        // The message is formatted before taking the lock, which keeps the critical section short.
        String msg = getLogMessage(logLevel, tag, message, tr);
        synchronized (mSync) {
            // mClosed is checked again under the lock, because close() may have run since the
            // unlocked check above.
            if (!mClosed) {
                ensureFlushThreadLocked();
                mBuffer.append(msg);
                mSync.notifyAll();
            }
        }
    }

    @Override
    public void run() {
        // Starts at 0; elapsedRealtime counts from boot, so the first batch is normally written
        // without waiting.
        long lastFlushTime = 0;
        while (true) {
            synchronized (mSync) {
                // Waits until there is text to write or the logger is closed; interrupts are
                // ignored and the wait resumes.
                while (!mClosed && mBuffer.length() == 0) {
                    try {
                        mSync.wait();
                    } catch (InterruptedException ex) {
                    }
                }
                if (mClosed) {
                    mBuffer = null;
                    return;
                }
            }
            long nextWriteTime = LOG_FLUSHING_INTERVAL + lastFlushTime;
            long now = SystemClock.elapsedRealtime();
            // Sleeps out the rest of the interval so messages arrive in batches. Example: last
            // flush at 10000 and new text at 12000 means it sleeps 3000 ms, until 15000. log()
            // keeps appending during the sleep.
            if (nextWriteTime > now) {
                try {
                    Thread.sleep(nextWriteTime - now);
                } catch (InterruptedException e) {
                }
            }

            // A close() during the sleep is only seen on the next loop, so this batch is still
            // written.
            flush();
            lastFlushTime = SystemClock.elapsedRealtime();
        }
    }
}
