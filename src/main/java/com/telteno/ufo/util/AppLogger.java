/*
 * Routes log calls through a replaceable ILogger delegate. By default the delegate appends
 * formatted lines to a file whose path is read from SettingsStore on every write. The static log
 * methods map each call to an android.util.Log priority and swallow RemoteException, so logging
 * never throws to the caller. setDelegate swaps the target for all later calls.
 */
package com.telteno.ufo.util;

import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.telteno.ufo.ILogger;
import com.telteno.ufo.SettingsStore;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class AppLogger {
    public static void setDelegate(ILogger impl) {
        delegate = impl;
    }

    public static void logVerbose(final String component, final String message) {
        try {
            delegate.log(Log.VERBOSE, component, message);
        } catch (final RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void logInfo(final String component, final String message) {
        try {
            delegate.log(Log.INFO, component, message);
        } catch (final RemoteException e) {}
    }

    public static void logNotice(final String component, final String message) {
        try {
            // Notice messages go out at DEBUG, which FileLogger has no case for, so they are
            // written with level 'I'.
            delegate.log(Log.DEBUG, component, message);
        } catch (final RemoteException e) {}
    }

    public static void logWarning(final String component, final String message) {
        try {
            delegate.log(Log.WARN, component, message);
        } catch (final RemoteException e) {}
    }

    public static final class FileLogger extends ILogger.Stub {
        private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSSZ", Locale.US);

        @Override
        public final void log(final int priority, final String component, final String message) {
            final char level;
            switch (priority) {
                case Log.VERBOSE:
                    level = 'V';
                    break;
                case Log.WARN:
                    level = 'W';
                    break;
                default:
                    level = 'I';
                    break;
            }
            writeLine(level, message);
        }

        /**
         * Static and synchronized, so concurrent calls cannot interleave lines in the file, and
         * the shared SimpleDateFormat, which is not thread-safe, is used by one thread at a time.
         * The file is reopened in append mode for each line, and an empty or missing path setting
         * skips the write.
         */
        private static final synchronized void writeLine(final char level, final String message) {
            BufferedWriter writer = null;
            try {
                final String fullPath = SettingsStore.getInstance().getString("ULSETT_z19");
                if (TextUtils.isEmpty(fullPath)) {
                    return;
                }
                // PID and TID are right-aligned in five columns and the tag is left-aligned and
                // padded to 22 characters, so the columns line up from line to line.
                final String line = String.format(
                        Locale.US,
                        "%s  %5d %5d  %c  %-22s %s",
                        DATE_FORMAT.format(Calendar.getInstance().getTime()),
                        Process.myPid(), Process.myTid(),
                        level,
                        "Ultralight",
                        message
                );
                writer = new BufferedWriter(new FileWriter(fullPath, true), 1024);
                writer.write(line);
                writer.newLine();
                writer.close();
            } catch (final Exception x) {
                // logging failures are ignored
            } finally {
                // Covers the case where write or newLine threw before the close in the try block
                // could run.
                try {
                    if (null != writer) {
                        writer.close();
                    }
                } catch (final IOException x) {
                }
            }
        }
    }

    private static ILogger delegate = new FileLogger();
}
