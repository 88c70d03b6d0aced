package com.zenrivio.verizon.license;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Observable;

/**
 * Cache of the licence details the carrier screens show. Clearing it tells the observing screens
 * (payment screen, upsell banner) to read the licence again.
 */
public final class LicenseCacheManager extends Observable {

    private static final String PREFS_NAME = "vzw_license_cache";
    private static LicenseCacheManager instance;

    private final SharedPreferences prefs;

    private LicenseCacheManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized LicenseCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new LicenseCacheManager(context);
        }
        return instance;
    }

    public void clearCache() {
        prefs.edit().clear().apply();
        setChanged();
        notifyObservers();
    }
}
