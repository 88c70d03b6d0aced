package com.zenrivio.reminder.reject;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The records kept for rejected numbers (whether to remind the user about a number), in the
 * "csf.rejecter" store.
 */
public final class RejectManager {

    static final String PREFS_NAME = "csf.rejecter";

    private static RejectManager sInstance;

    private final SharedPreferences mPrefs;

    private RejectManager(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPrefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized RejectManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RejectManager(context);
        }
        return sInstance;
    }

    public void setNumberReminder(String number, boolean remind) {
        mPrefs.edit().putBoolean("reminder." + number, remind).apply();
    }

    public void clearRecords() {
        mPrefs.edit().clear().commit();
    }
}
