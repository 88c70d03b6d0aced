package com.zenrivio.ap.managers;

import android.content.Context;

import com.zenrivio.ap.data.ApConfigStorage;

/**
 * App privacy settings held in the "com.zenrivio.ap.cfg" store.
 */
public final class ApManager {

    public static final String STORE = "com.zenrivio.ap.cfg";

    private static final String KEY_AUTO_SCAN = "auto_scan_enabled";

    private static ApManager sInstance;

    private final ApConfigStorage mStorage;

    private ApManager(Context context) {
        mStorage = new ApConfigStorage(context.getApplicationContext(), STORE);
    }

    public static synchronized ApManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ApManager(context);
        }
        return sInstance;
    }

    /** Whether installed apps are scanned automatically (off until the user turns it on). */
    public boolean isAutoScanEnabled() {
        return mStorage.getBoolean(KEY_AUTO_SCAN, false);
    }

    public void setAutoScanEnabled(boolean enabled) {
        mStorage.edit().putBoolean(KEY_AUTO_SCAN, enabled).commit();
    }
}
