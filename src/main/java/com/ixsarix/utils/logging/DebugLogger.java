package com.ixsarix.utils.logging;

import android.content.Context;

import com.zenrivio.android.debug.BaseLogger;
import com.zenrivio.android.debug.FileLogger;
import com.zenrivio.android.logging.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Support logging session: while it runs, the app's log goes to the debug log files
 * (com.zenrivio.android.debug.DebugLogger); when it stops, the previous logger is put back and
 * the listeners are told.
 */
public final class DebugLogger {

    private static final int MAX_LOG_FILES = 5;

    private static DebugLogger sInstance;

    private final Context mContext;
    private final CopyOnWriteArrayList<LogListener> mListeners = new CopyOnWriteArrayList<LogListener>();
    private BaseLogger mPreviousLogger;
    private com.zenrivio.android.debug.DebugLogger mFileLogger;

    private DebugLogger(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized DebugLogger getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DebugLogger(context);
        }
        return sInstance;
    }

    public void addListener(LogListener listener) {
        if (listener != null) {
            mListeners.addIfAbsent(listener);
        }
    }

    public synchronized void startLogging() {
        if (mFileLogger != null) {
            return;
        }
        mPreviousLogger = Logger.getLogger();
        mFileLogger = new com.zenrivio.android.debug.DebugLogger(mContext,
                new FileLogger.ClearPolicy(FileLogger.ClearMode.MAX_FILE_COUNT, MAX_LOG_FILES, -1));
        Logger.setLogger(mFileLogger);
    }

    public void stopLogging() {
        synchronized (this) {
            if (mFileLogger == null) {
                return;
            }
            Logger.setLogger(mPreviousLogger);
            mFileLogger.close();
            mFileLogger = null;
            mPreviousLogger = null;
        }
        for (LogListener listener : mListeners) {
            listener.onLoggingStopped();
        }
    }

    /** Ends the logging session; the log files stay on the device (no log server is rebuilt). */
    public void sendLogs() {
        stopLogging();
    }
}
