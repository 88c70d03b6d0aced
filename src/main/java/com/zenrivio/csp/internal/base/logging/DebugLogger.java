/*
 * Writes log lines to logcat and, through the file-based superclass, to a log file that keeps one
 * retained file. Both outputs are gated by a process-wide debug switch.
 */
package com.zenrivio.csp.internal.base.logging;

import android.content.Context;
import android.util.Log;

import androidx.camera.camera2.internal.a_2;

import com.zenrivio.solnovik.internal.base.logging.FileLogger;

import java.io.File;

import unnamed.ComposeUtils;

public class DebugLogger extends FileLogger {
    /**
     * Shared by every instance, and each constructor resets it to false, which is why
     * LogUtils.setLoggingFlag sets it again after creating a logger.
     */
    private static volatile boolean sDebuggable = false;
    public static final String DEBUG_LOG_FILENAME = "csp";
    private static final int LEVEL_PROD_LOG = Log.ASSERT;

    private static final int RETAINING_LOG_FILES = 1;

    public DebugLogger(Context context) {
        super(getLogDir(context), DEBUG_LOG_FILENAME, RETAINING_LOG_FILES);
        setDebuggable(context, false);
    }

    public static final String getLogDir(Context context) {
        return a_2.z(context.getFilesDir().toString()).append(File.separatorChar).append("logs").toString();
    }

    public static void setDebuggable(Context context, boolean debuggable) {
        sDebuggable = debuggable;
    }

    @Override
    public boolean isLoggable(String tag, int level) {
        // With the switch off only Log.ASSERT, the highest Android priority, passes; with it on,
        // every level passes.
        return sDebuggable || LEVEL_PROD_LOG <= level;
    }

    @Override
    public void log(int level, String tag, String msg, Throwable tr) {
        if (isLoggable(tag, level)) {
            Log.println(level, tag, tr == null ? msg : ComposeUtils.buildTwoStrings(msg, "\n").append(Log.getStackTraceString(tr)).toString());
            super.log(level, tag, msg, tr);
        }
    }
}
