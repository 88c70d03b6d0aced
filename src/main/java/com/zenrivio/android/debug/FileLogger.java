package com.zenrivio.android.debug;

import android.os.SystemClock;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * File logger that buffers formatted lines in memory and writes them from one background daemon
 * thread, at most once per LOG_FLUSHING_INTERVAL, rolling files over at LOG_FILE_SIZE. Old files
 * are removed by its {@link ClearPolicy}. Subclasses may encrypt the output through
 * {@link #getLogStream(File)}.
 */
public class FileLogger extends BaseLogger implements Closeable, Runnable {

    /** Config key: the lowest priority written for tags that are not monitored. */
    public static final String CONFIG_LEVEL = "LEVEL";
    /** Config key: a tag written at every priority; a null value clears the monitored tags. */
    public static final String CONFIG_TAG = "TAG";

    public static final String LOG_FILE_EXTENSION = ".log";
    public static final long LOG_FILE_SIZE = 1024 * 1024;
    private static final int LOG_BUFFER_SIZE = 10 * 1024;
    private static final long LOG_FLUSHING_INTERVAL = 5000;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String[] LEVEL_NAME = new String[]{"V", "D", "I", "W", "E", "A"};

    /** How old log files are removed. */
    public enum ClearMode {
        /** Keep at most {@link ClearPolicy#getMaxFileCount()} files. */
        MAX_FILE_COUNT,
        /**
         * Remove files older than {@link ClearPolicy#getMaxDaysToKeep()} days, and keep at most
         * {@link ClearPolicy#getMaxFileCount()} files.
         */
        MAX_DAYS_TO_KEEP
    }

    /** The clear mode with its limits; -1 means no limit. */
    public static final class ClearPolicy {
        private final ClearMode mMode;
        private final int mMaxFileCount;
        private final int mMaxDaysToKeep;
        private final int mMaxSizeMB;

        public ClearPolicy(ClearMode mode, int maxFileCount, int maxDaysToKeep) {
            this(mode, maxFileCount, maxDaysToKeep, -1);
        }

        /**
         * @param mode          the clear mode
         * @param maxFileCount  the most files kept
         * @param maxDaysToKeep the most days a file is kept (MAX_DAYS_TO_KEEP only)
         * @param maxSizeMB     the most megabytes all files take together
         */
        public ClearPolicy(ClearMode mode, int maxFileCount, int maxDaysToKeep, int maxSizeMB) {
            mMode = mode;
            mMaxFileCount = maxFileCount;
            mMaxDaysToKeep = maxDaysToKeep;
            mMaxSizeMB = maxSizeMB;
        }

        public ClearMode getMode() {
            return mMode;
        }

        public int getMaxFileCount() {
            return mMaxFileCount;
        }

        public int getMaxDaysToKeep() {
            return mMaxDaysToKeep;
        }

        public int getMaxSizeMB() {
            return mMaxSizeMB;
        }

        @Override
        public String toString() {
            return "ClearPolicy{mode=" + mMode + ", maxFileCount=" + mMaxFileCount
                    + ", maxDaysToKeep=" + mMaxDaysToKeep + ", maxSizeMB=" + mMaxSizeMB + '}';
        }
    }

    private final String mLogDir;
    private final String mLogFile;
    private volatile ClearPolicy mClearPolicy;
    private final Object mSync = new Object();
    private StringBuffer mBuffer;
    private volatile boolean mClosed = false;
    private volatile boolean mEnabled = true;
    private volatile int mLevel = Log.VERBOSE;
    private final Set<String> mTags = new HashSet<String>();

    public FileLogger(String logDir, String logFile, int maxLogFiles) {
        this(logDir, logFile, new ClearPolicy(ClearMode.MAX_FILE_COUNT, maxLogFiles, -1));
    }

    public FileLogger(String logDir, String logFile, ClearPolicy clearPolicy) {
        mLogDir = logDir;
        mLogFile = logFile;
        mClearPolicy = clearPolicy;
    }

    public String getLogDir() {
        return mLogDir;
    }

    public ClearPolicy getClearPolicy() {
        return mClearPolicy;
    }

    /** Replaces the clear policy and removes the files that the new one does not keep. */
    public void applyClearPolicy(ClearPolicy policy) {
        mClearPolicy = policy;
        synchronized (mSync) {
            clearOldFiles();
        }
    }

    /**
     * Sets a configuration value: {@link #CONFIG_LEVEL} with a priority number, or
     * {@link #CONFIG_TAG} with a tag to write at every priority (null clears the tags).
     */
    public void config(String key, String value) {
        if (CONFIG_LEVEL.equals(key)) {
            try {
                mLevel = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // keep the current level
            }
        } else if (CONFIG_TAG.equals(key)) {
            synchronized (mTags) {
                if (value == null) {
                    mTags.clear();
                } else {
                    mTags.add(value);
                }
            }
        }
    }

    @Override
    public void enable(boolean enable) {
        mEnabled = enable;
    }

    @Override
    public boolean isLoggable(String tag, int priority) {
        if (!mEnabled) {
            return false;
        }
        if (priority >= mLevel) {
            return true;
        }
        synchronized (mTags) {
            return tag != null && mTags.contains(tag);
        }
    }

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        // Unsynchronized fast path; repeated under the lock because close may run in between.
        if (mClosed) {
            return;
        }
        String msg = getLogMessage(priority, tag, message, t);
        synchronized (mSync) {
            if (!mClosed) {
                ensureFlushThreadLocked();
                mBuffer.append(msg);
                mSync.notifyAll();
            }
        }
    }

    /**
     * Opens the stream that a flush writes to, in append mode. Subclasses may wrap it, e.g. to
     * encrypt.
     */
    protected OutputStream getLogStream(File file) throws IOException {
        return new FileOutputStream(file, true);
    }

    @Override
    public void close() {
        synchronized (mSync) {
            // Lines still buffered are not written; the flush thread discards the buffer.
            mClosed = true;
            mSync.notifyAll();
        }
    }

    /** Caller must hold mSync. The flush thread starts with the first line. */
    private void ensureFlushThreadLocked() {
        if (mBuffer == null) {
            mBuffer = new StringBuffer(LOG_BUFFER_SIZE / 2);
            Thread t = new Thread(this, "FileLogger-" + mLogFile);
            t.setDaemon(true);
            t.setPriority(Thread.NORM_PRIORITY - 1);
            t.start();
        }
    }

    @Override
    public void run() {
        long lastFlushTime = 0;
        while (true) {
            synchronized (mSync) {
                while (!mClosed && mBuffer.length() == 0) {
                    try {
                        mSync.wait();
                    } catch (InterruptedException ex) {
                        // wait again
                    }
                }
                if (mClosed) {
                    mBuffer = null;
                    return;
                }
            }
            // Lines logged within the flushing interval are written together.
            long nextWriteTime = LOG_FLUSHING_INTERVAL + lastFlushTime;
            long now = SystemClock.elapsedRealtime();
            if (nextWriteTime > now) {
                try {
                    Thread.sleep(nextWriteTime - now);
                } catch (InterruptedException e) {
                    // flush now
                }
            }
            flush();
            lastFlushTime = SystemClock.elapsedRealtime();
        }
    }

    private void flush() {
        OutputStream os = null;
        try {
            String outString;
            synchronized (mSync) {
                outString = mBuffer.toString();
                mBuffer.setLength(0);
            }
            os = getLogStream(prepareLogFile());
            if (os != null) {
                os.write(outString.getBytes("UTF-8"));
                os.flush();
            }
        } catch (Exception e) {
            synchronized (mSync) {
                // A failing disk must not grow memory without bound.
                if (mBuffer != null && mBuffer.length() > LOG_BUFFER_SIZE) {
                    mBuffer.setLength(0);
                }
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Returns the current log file. When it has reached LOG_FILE_SIZE, a new file named by the
     * current time is started and old files are cleared by the policy.
     */
    private File prepareLogFile() {
        File dir = new File(mLogDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(mLogDir, mLogFile + LOG_FILE_EXTENSION);
        if (file.exists() && file.length() >= LOG_FILE_SIZE) {
            String stamp = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
            file.renameTo(new File(mLogDir, mLogFile + "-" + stamp + LOG_FILE_EXTENSION));
            synchronized (mSync) {
                clearOldFiles();
            }
        }
        return file;
    }

    /** Removes the rolled-over files that the clear policy does not keep, oldest first. */
    private void clearOldFiles() {
        final ClearPolicy policy = mClearPolicy;
        if (policy == null) {
            return;
        }
        File[] files = new File(mLogDir).listFiles((d, name) ->
                name.startsWith(mLogFile + "-") && name.endsWith(LOG_FILE_EXTENSION));
        if (files == null || files.length == 0) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        long now = System.currentTimeMillis();
        long totalSize = new File(mLogDir, mLogFile + LOG_FILE_EXTENSION).length();
        // The current file counts as one of the kept files.
        int kept = 1;
        for (File f : files) {
            boolean remove = policy.getMaxFileCount() > 0 && kept >= policy.getMaxFileCount();
            if (!remove && policy.getMode() == ClearMode.MAX_DAYS_TO_KEEP && policy.getMaxDaysToKeep() > 0) {
                remove = now - f.lastModified() > policy.getMaxDaysToKeep() * DAY_MILLIS;
            }
            if (!remove && policy.getMaxSizeMB() > 0) {
                remove = totalSize + f.length() > policy.getMaxSizeMB() * 1024L * 1024L;
            }
            if (remove) {
                f.delete();
            } else {
                kept++;
                totalSize += f.length();
            }
        }
    }

    private static String getLogLevel(int logLevel) {
        int index = logLevel - 2;
        if (0 <= index && index < LEVEL_NAME.length) {
            return LEVEL_NAME[index];
        }
        return String.valueOf(logLevel);
    }

    private static String getLogMessage(int logLevel, String tag, String message, Throwable tr) {
        StringBuilder msg = new StringBuilder();
        // Time, Level, Tag, Thread Id, Message, and Exception if needed
        msg.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).format(new Date()));
        msg.append('\t').append(getLogLevel(logLevel));
        msg.append('\t').append(tag);
        msg.append("\tThread: ").append(Thread.currentThread().getId());
        msg.append('\t').append(message);
        if (tr != null) {
            msg.append('\n').append(Log.getStackTraceString(tr));
        }
        msg.append('\n');
        return msg.toString();
    }
}
