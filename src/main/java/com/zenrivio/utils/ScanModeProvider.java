package com.zenrivio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.license.LicenseManagerDelegate;

/**
 * The state of the device scan as the security screens show it: -1 never scanned, 0 initial
 * update running, 1 initial scan running, 2 canceled, 3 completed. Kept in the app's preferences.
 */
public final class ScanModeProvider {

    private static final String PREFS_NAME = "scan_mode";
    private static final String KEY_SCAN_STATUS = "scan_status";
    private static final String KEY_SCAN_MODE = "scan_mode";

    private static ScanModeProvider instance = null;

    private final SharedPreferences prefs;
    private final Context appContext;

    private ScanModeProvider(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        appContext = context.getApplicationContext();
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

    /** The stored scan state (as getScanStatus). */
    public int getStatus() {
        return getScanStatus();
    }

    public void setStatus(int status) {
        prefs.edit().putInt(KEY_SCAN_STATUS, status).apply();
    }

    /** The initial scan's state (as getScanStatus). */
    public int getInitScanStatus() {
        return getScanStatus();
    }

    /** The state the summary screen shows (as getScanStatus). */
    public int getScanStatusType() {
        return getScanStatus();
    }

    /** Whether the device scan feature is on for this licence. */
    public boolean isEnabled() {
        return new LicenseManagerDelegate(appContext).isFeatureEnabled("vsm");
    }

    /** True while the device is in its initial scan phase: scanning is on and the initial scan has not completed (3). */
    public boolean isInitialScanMode() {
        return isEnabled() && getScanStatus() != 3;
    }

    /** The mode of the next "scan now" (0 by default). */
    public int getScanMode() {
        return prefs.getInt(KEY_SCAN_MODE, 0);
    }

    public void setScanMode(int mode) {
        prefs.edit().putInt(KEY_SCAN_MODE, mode).apply();
    }
}
