package com.zenrivio.utils;

import android.content.Context;

import com.zenrivio.wsstorage.StorageSettings;

/**
 * The one-time work of the app's first run: it records that the first run is complete.
 */
public final class FirstRunSetup {

    private FirstRunSetup() {
    }

    public static void run(Context context) {
        StorageSettings.getInstance(context).setFirstRunComplete(true);
    }
}
