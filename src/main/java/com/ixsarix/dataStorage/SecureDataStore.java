package com.ixsarix.dataStorage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Private store for anti-theft state that waits to be sent (the pending Track SIM state).
 */
public class SecureDataStore {

    private static final String PREFS = "secure_data_store";
    private static final String KEY_PENDING_TRACK_SIM_STATE = "pending_track_sim_state";

    private static SecureDataStore sInstance;

    private final SharedPreferences prefs;

    private SecureDataStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SecureDataStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SecureDataStore(context);
        }
        return sInstance;
    }

    public boolean hasPendingTrackSimState() {
        return prefs.getBoolean(KEY_PENDING_TRACK_SIM_STATE, false);
    }

    public void setPendingTrackSimState(boolean pending) {
        prefs.edit().putBoolean(KEY_PENDING_TRACK_SIM_STATE, pending).apply();
    }
}
