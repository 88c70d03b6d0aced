/*
 * Keeps one process-wide SAConfig, created by initialize and returned by getInstance. getInstance
 * returns null until initialize has run, and later initialize calls keep the first instance.
 * SAConfig reads the flag from SAPreferenceStorage on each call, so it reflects the current stored
 * value.
 */
package com.zenrivio.android.settings;

import android.content.Context;

import com.zenrivio.sdk.wp.core.storage.SAPreferenceStorage;

/**
 * Holds the site advisor configuration once initialised.
 */
public class SAConfigManager {
    private static SAConfigManager instance;

    public final SAConfig config;

    private SAConfigManager(Context context) {
        // Keeps the application context, since the singleton outlives any caller.
        config = new SAConfig(context.getApplicationContext());
    }

    public static synchronized SAConfigManager getInstance() {
        return instance;
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new SAConfigManager(context);
        }
    }

    public static class SAConfig {
        private final Context context;

        SAConfig(Context context) {
            this.context = context;
        }

        /**
         * Whether the site advisor engine (the build's SA storage) has protection on.
         */
        public boolean isSAEnabled() {
            return SAPreferenceStorage.getInstance(context).isFentaRelEnable();
        }
    }
}
