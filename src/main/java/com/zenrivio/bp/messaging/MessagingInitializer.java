package com.zenrivio.bp.messaging;

import android.content.Context;

import com.zenrivio.bp.messaging.internal.prefs.MessagingPreferences;

/**
 * Starts the messaging platform: marks it initialized and syncs what is pending.
 */
public final class MessagingInitializer {

    private static final String KEY_INITIALIZED = "isInitialized";

    private MessagingInitializer() {
    }

    public static synchronized void initialize(Context context) {
        MessagingPreferences.setBoolean(context, KEY_INITIALIZED, true);
        MessagingFacade.syncRealTime(context);
    }
}
