package com.quavevex.suite.scan.controller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The scan type of the main scan: the one chosen ("none" until a scan ran) and the one applied to
 * the next scan. Kept in the preferences "main_scan".
 */
public class ScanPreferences {

    private static final String PREFS = "main_scan";
    private static final String KEY_SCAN_TYPE = "scan_type";
    private static final String KEY_APPLIED_TYPE = "applied_scan_type";

    private static ScanPreferences sInstance;

    private final SharedPreferences mPrefs;

    private ScanPreferences(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized ScanPreferences getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ScanPreferences(context);
        }
        return sInstance;
    }

    public String getScanType() {
        return mPrefs.getString(KEY_SCAN_TYPE, "none");
    }

    /** Chooses the scan type and applies it to the next scan. */
    public void setScanType(String type) {
        mPrefs.edit().putString(KEY_SCAN_TYPE, type).putString(KEY_APPLIED_TYPE, type).apply();
    }

    /** Applies the scan type to the next scan. */
    public void applyScanType(String type) {
        mPrefs.edit().putString(KEY_APPLIED_TYPE, type).apply();
    }

    public String getAppliedScanType() {
        return mPrefs.getString(KEY_APPLIED_TYPE, getScanType());
    }
}
