package com.zenrivio.ap.init;

import android.content.Context;

import com.zenrivio.ap.managers.ApManager;

/**
 * Sets up the app privacy feature at start: ApManager follows the scans and app installs.
 */
public final class ApInitializer {

    private ApInitializer() {
    }

    public static void initialize(Context context) {
        ApManager.getInstance(context).initialize();
    }
}
