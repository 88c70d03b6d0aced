package com.zenrivio.applock.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.utils.ClickTarget;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The packages the user locked, kept in the "applock_registry" preferences; listeners are told of
 * each change.
 */
public final class AppLockRegistry {

    private static final String PREFS = "applock_registry";
    private static final String KEY_LOCKED = "locked_packages";

    private static AppLockRegistry sInstance;

    private final SharedPreferences prefs;
    private final List<ClickTarget> listeners = new CopyOnWriteArrayList<ClickTarget>();

    private AppLockRegistry(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized AppLockRegistry getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppLockRegistry(context);
        }
        return sInstance;
    }

    private Set<String> locked() {
        return new HashSet<String>(prefs.getStringSet(KEY_LOCKED, new HashSet<String>()));
    }

    public boolean isLocked(String packageName) {
        return locked().contains(packageName);
    }

    public void lock(String[] packages) {
        synchronized (this) {
            Set<String> set = locked();
            set.addAll(Arrays.asList(packages));
            prefs.edit().putStringSet(KEY_LOCKED, set).commit();
        }
        notifyChanged();
    }

    public void unlock(String[] packages) {
        synchronized (this) {
            Set<String> set = locked();
            set.removeAll(Arrays.asList(packages));
            prefs.edit().putStringSet(KEY_LOCKED, set).commit();
        }
        notifyChanged();
    }

    /** Unlocks every package. */
    public void clear() {
        prefs.edit().remove(KEY_LOCKED).commit();
        notifyChanged();
    }

    public void addListener(ClickTarget listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ClickTarget listener) {
        listeners.remove(listener);
    }

    private void notifyChanged() {
        for (ClickTarget l : listeners) {
            l.onChanged();
        }
    }
}
