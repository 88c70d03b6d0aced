/*
 * Starts and stops the scan engine's own file logging, but only while troubleshooting logging is
 * running. The public start(Context) reads the log level and file count from the storage manager
 * and the directory from the troubleshooting logger, then passes them through two private
 * overloads to the one that calls the engine. A static flag shared with stop keeps a second start
 * from reaching the engine until stop clears it.
 */
package com.zenrivio.mcs.logger;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.debug.TroubleShootingLogger;
import com.zenrivio.dsf.threat.storage.VSMStorageManager;
import com.zenrivio.dsf.threat.storage.VSMStorageProvider;
import com.zenrivio.mcs.McsException;
import com.zenrivio.mcs.engine.McsScanEngine;

public class VSMLogger {
    private static final String TAG = VSMLogger.class.getName();
    private static final int MCS_LOG_FILE_SIZE = 1024 * 1024;
    /**
     * Set only after the engine accepts startLog, and cleared by stop in a finally block, so a
     * stop that throws still allows a new start; reads and writes are not synchronized.
     */
    private static boolean isMcsEngineLoggingActive = false;

    private static void start(final int fileSize, final int fileCount, @NonNull final String directoryPath, final int level) {
        try {
            McLog.INSTANCE.d(TAG, "DL, start logging to files for Mcs...");
            // Does nothing when no engine is loaded or logging is already on; if startLog throws,
            // the flag stays false, so a later call tries again.
            if (null != McsScanEngine.getInstance().getMcsEngine() && !isMcsEngineLoggingActive) {
                McsScanEngine.getInstance().getMcsEngine().startLog(fileSize, fileCount, directoryPath, level);
                isMcsEngineLoggingActive = true;
            }
        } catch (McsException e) {
            McLog.INSTANCE.d(TAG, "DL, start logging to Mcs Error: " + e.getMessage());
        }
    }

    public static void start(Context context) {
        if (TroubleShootingLogger.isRunning() && context != null) {
            // The cast assumes the provider instance is a VSMStorageManager, otherwise it throws
            // ClassCastException.
            int log_level = ((VSMStorageManager) VSMStorageProvider.getInstance()).getLogLevel();
            start(context, log_level);
        }
    }

    private static void start(Context context, int logLevel) {
        int log_file_count = ((VSMStorageManager) VSMStorageProvider.getInstance()).getLogFileCount();
        // Each log file is capped at 1024 * 1024 = 1,048,576 bytes; the file count comes from
        // storage.
        start(MCS_LOG_FILE_SIZE, log_file_count, getDirectoryPath(context), logLevel);
    }

    private static String getDirectoryPath(Context context) {
        // The trailing slash makes the engine receive a directory path that ends in a separator.
        return TroubleShootingLogger.getLogDir(context) + "/";
    }

    public static void stop() {
        try {
            McLog.INSTANCE.d(TAG, "DL, stop logging to Mcs...");

            if (null != McsScanEngine.getInstance().getMcsEngine()) {
                McsScanEngine.getInstance().getMcsEngine().stopLog();
            }
        } catch (McsException e) {
            McLog.INSTANCE.d(TAG, "DL, stop logging to Mcs Error: " + e.getMessage());
        } finally {
            isMcsEngineLoggingActive = false;
        }
    }
}
