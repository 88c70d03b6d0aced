package com.zenrivio.mdm.auth;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The MDM client verification keys that may no longer connect. BlacklistUpdater stores the list in
 * the "mdm_auth" preferences; until it has run the bundled raw list is read. While started, the
 * listener hears of every stored change of the list.
 */
public final class BlackList implements SharedPreferences.OnSharedPreferenceChangeListener {

    public interface Listener {
        void onBlackListChanged();
    }

    private static BlackList sInstance;

    private final Context context;
    private final int resId;
    private Listener listener;

    private BlackList(Context context, int resId) {
        this.context = context.getApplicationContext();
        this.resId = resId;
    }

    public static synchronized BlackList getInstance(Context context, int resId) {
        if (sInstance == null || sInstance.resId != resId) {
            sInstance = new BlackList(context, resId);
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(BlacklistUpdater.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public synchronized void start(Listener listener) {
        if (this.listener == null) {
            prefs().registerOnSharedPreferenceChangeListener(this);
        }
        this.listener = listener;
    }

    public synchronized void stop() {
        if (listener != null) {
            prefs().unregisterOnSharedPreferenceChangeListener(this);
            listener = null;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Listener l;
        synchronized (this) {
            l = listener;
        }
        if (l != null && BlacklistUpdater.KEY_BLACKLIST.equals(key)) {
            l.onBlackListChanged();
        }
    }

    /** Whether the verification key is on the list (compared without case). */
    public boolean contains(String key) {
        if (key == null) {
            return false;
        }
        for (String entry : getKeys()) {
            if (entry.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    private Set<String> getKeys() {
        Set<String> stored = prefs().getStringSet(BlacklistUpdater.KEY_BLACKLIST, null);
        if (stored != null) {
            return stored;
        }
        try {
            return BlacklistUpdater.readBundled(context, resId);
        } catch (Exception e) {
            // No readable bundled list: nothing is blacklisted.
            return new HashSet<String>();
        }
    }
}
