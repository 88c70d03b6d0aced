/*
 * Keeps one on/off switch for broadcast postponement in the "framework.cfg" shared preferences.
 * EventPostponer, Framework and PostponableReceiver read it before doing any postponement work.
 */
package com.zenrivio.android.framework;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.android.debug.McLog;

public class AppConfigInjector {

    private static final String KEY_ENABLE_POST_PONER = "evt.postponer";
    private static final String KEY_STORAGE = "framework.cfg";
    /**
     * Created lazily under the class lock in getInstance and kept for the rest of the process.
     */
    private static AppConfigInjector sInstance;

    private final SharedPreferences mSharedPref;

    private AppConfigInjector(final Context context) {
        mSharedPref = context.getSharedPreferences(KEY_STORAGE, 0);
    }

    public static synchronized AppConfigInjector getInstance(final Context context) {
        if (sInstance == null) {
            // The application context is stored so the singleton does not hold on to an Activity
            // or Service context.
            sInstance = new AppConfigInjector(context.getApplicationContext());
        }
        return sInstance;
    }

    public void enablePostPonableReceiver(final boolean enable) {
        McLog.INSTANCE.d("AppConfigInjector", "enablePostPonableReceiver:" + enable);
        // apply() writes to disk later but updates the in-memory value at once, so a following
        // read in this process sees the new setting.
        mSharedPref.edit().putBoolean(KEY_ENABLE_POST_PONER, enable).apply();
    }

    public boolean isPostPonableReceiverEnabled() {
        // Defaults to false, so postponement stays off until enablePostPonableReceiver(true) is
        // called.
        return mSharedPref.getBoolean(KEY_ENABLE_POST_PONER, false);
    }

}
