package com.ixsarix.utils;

import android.content.Context;

import com.ixsarix.notification.ThirdPartyAppScanner;

/**
 * App-wide state the suite needs from its start: the list of installed third-party apps, taken
 * once, against which later installs are told apart.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(Context context) {
        ThirdPartyAppScanner.scan(context.getApplicationContext(), false);
    }
}
