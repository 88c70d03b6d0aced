package com.zenrivio.applock;

import android.content.Context;

import com.zenrivio.applock.core.AppLockRegistry;

/**
 * Access to the App Lock registry.
 */
public final class AppLockHelper {

    private AppLockHelper() {
    }

    public static AppLockRegistry getRegistry(Context context) {
        return AppLockRegistry.getInstance(context);
    }
}
