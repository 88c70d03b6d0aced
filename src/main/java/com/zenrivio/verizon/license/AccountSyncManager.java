package com.zenrivio.verizon.license;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.android.log.Logger;

/**
 * When the carrier account info is synced: at most once a day, and again soon after a failed sync.
 * STAND-IN for the sync itself: the carrier's account info service is not rebuilt, so sync()
 * gets no answer and reports failure; only the sync times are kept for real.
 */
public class AccountSyncManager {

    private static final String TAG = AccountSyncManager.class.getSimpleName();
    private static final String PREFS_NAME = "vzw_account_sync";
    /** Written by a successful sync; read by shouldSync. */
    private static final String KEY_LAST_SYNC = "last_sync_time";
    private static final String KEY_LAST_ATTEMPT = "last_attempt_time";
    private static final long SYNC_INTERVAL = 24L * 60 * 60 * 1000;
    private static final long RETRY_INTERVAL = 60L * 60 * 1000;

    private final SharedPreferences prefs;

    public AccountSyncManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean shouldSync() {
        long now = System.currentTimeMillis();
        long lastSync = prefs.getLong(KEY_LAST_SYNC, 0L);
        long lastAttempt = prefs.getLong(KEY_LAST_ATTEMPT, 0L);
        return now - lastSync >= SYNC_INTERVAL && now - lastAttempt >= RETRY_INTERVAL;
    }

    /** Runs the sync (blocking); true when the account info was updated. */
    public boolean sync() {
        long now = System.currentTimeMillis();
        prefs.edit().putLong(KEY_LAST_ATTEMPT, now).apply();
        Logger.d(TAG, "Account info service unavailable, sync not done");
        return false;
    }
}
