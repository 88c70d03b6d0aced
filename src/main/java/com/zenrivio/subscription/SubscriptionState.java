package com.zenrivio.subscription;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The state of the subscription the current registration set up (kept in the preferences
 * "subscription_state"); a failed registration resets it, so the next registration starts anew.
 */
public final class SubscriptionState {

    private static final String PREFS = "subscription_state";

    private static SubscriptionState sInstance;

    private final SharedPreferences mPrefs;

    private SubscriptionState(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SubscriptionState getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SubscriptionState(context);
        }
        return sInstance;
    }

    /** Forgets the subscription state of the registration. */
    public void reset() {
        mPrefs.edit().clear().apply();
    }
}
