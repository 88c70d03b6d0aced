package com.zenrivio.android.configurations.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/**
 * The application context for code that has none at hand: the process's application, read from
 * the framework's current activity thread.
 */
public final class AppContextHolder {

    private static volatile Context sContext;

    private AppContextHolder() {
    }

    @SuppressLint("PrivateApi")
    public static Context get() {
        if (sContext == null) {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    sContext = app.getApplicationContext();
                }
            } catch (Exception e) {
                return null;
            }
        }
        return sContext;
    }
}
