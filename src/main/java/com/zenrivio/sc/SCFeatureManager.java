package com.zenrivio.sc;

import android.content.Context;

import com.zenrivio.sc.storage.SCPreferences;

import java.util.Observable;

/**
 * Holds whether the storage cleaner feature is on. SCComponent turns it on and off as the
 * license changes; the state is kept in "sc.cfg" and observers hear each change.
 */
public final class SCFeatureManager {

    private static SCFeatureManager sInstance;

    private final State mState;

    private SCFeatureManager(Context context) {
        mState = new State(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
    }

    public static synchronized SCFeatureManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SCFeatureManager(context);
        }
        return sInstance;
    }

    public State getState() {
        return mState;
    }

    /** The feature's on/off state. */
    public static final class State extends Observable {
        private static final String KEY_ENABLED = "sc_feature_enabled";

        private final Context mContext;

        State(Context context) {
            mContext = context;
        }

        public boolean isEnabled() {
            return new SCPreferences(mContext).getBoolean(KEY_ENABLED, false);
        }

        public void enable() {
            setEnabled(true);
        }

        public void disable() {
            setEnabled(false);
        }

        private void setEnabled(boolean enabled) {
            if (isEnabled() == enabled) {
                return;
            }
            new SCPreferences(mContext).edit().putBoolean(KEY_ENABLED, enabled).apply();
            setChanged();
            notifyObservers(enabled);
        }
    }
}
