package com.zenrivio.android.debug;

import android.content.Context;

import java.io.File;

/**
 * File logger for debug builds and support sessions; writes to the "log" directory of the app's
 * external files (or internal files when there is no external storage).
 */
public class DebugLogger extends FileLogger {

    private static final String LOG_FILE_NAME = "debug";

    public DebugLogger(Context context, ClearPolicy clearPolicy) {
        super(getLogDir(context), LOG_FILE_NAME, clearPolicy);
    }

    public static String getLogDir(Context context) {
        File dir = context.getExternalFilesDir("log");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "log");
        }
        return dir.getAbsolutePath();
    }
}
