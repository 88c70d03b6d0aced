package com.zenrivio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The state of the device scan as the security screens show it: -1 never scanned, 0 initial
 * update running, 1 initial scan running, 2 canceled, 3 completed. Kept in the app's preferences.
 */
public final class ScanModeProvider {

    private static final String PREFS_NAME = "scan_mode";
    private static final String KEY_SCAN_STATUS = "scan_status";

    private static ScanModeProvider instance = null;

    private final SharedPreferences prefs;

    private ScanModeProvider(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ScanModeProvider getInstance(Context context) {
        if (instance == null) {
            instance = new ScanModeProvider(context);
        }
        return instance;
    }

    /** The stored scan state; -1 when no scan has been recorded. */
    public int getScanStatus() {
        return prefs.getInt(KEY_SCAN_STATUS, -1);
    }
}
