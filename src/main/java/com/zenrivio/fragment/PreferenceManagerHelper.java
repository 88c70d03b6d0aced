/*
 * Creates a framework PreferenceManager through its non-public constructor and calls its
 * non-public dispatch, screen and inflate methods by reflection. The host fragment forwards its
 * stop, destroy and activity-result events here, so the manager sees them as it would from an
 * activity. Most calls go through callQuietly, so a missing method turns into null or false; only
 * inflateFromResource passes reflection failures up to its caller.
 */
package com.zenrivio.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Drives a framework {@link PreferenceManager} for a fragment that is not a framework
 * PreferenceFragment: the manager's activity-level calls are not public, so they are made
 * through reflection.
 */
public class PreferenceManagerHelper {
    private final PreferenceManager manager;

    public PreferenceManagerHelper(Activity activity, int firstRequestCode) {
        PreferenceManager pm = null;
        try {
            // The int is the first request code the manager may use for the activities it starts.
            // Any failure here becomes an IllegalStateException, so a constructed helper never
            // holds a null manager.
            Constructor<PreferenceManager> c = PreferenceManager.class
                    .getDeclaredConstructor(Activity.class, int.class);
            c.setAccessible(true);
            pm = c.newInstance(activity, firstRequestCode);
        } catch (Exception e) {
            throw new IllegalStateException("PreferenceManager not available", e);
        }
        this.manager = pm;
    }

    /**
     * Looks the method up by its exact parameter types on every call. A missing method is rethrown
     * as IllegalAccessException, so callers handle only the two declared checked exceptions.
     */
    private Object call(String name, Class<?>[] types, Object... args)
            throws IllegalAccessException, InvocationTargetException {
        try {
            Method m = PreferenceManager.class.getDeclaredMethod(name, types);
            m.setAccessible(true);
            return m.invoke(manager, args);
        } catch (NoSuchMethodException e) {
            throw new IllegalAccessException(name + ": " + e.getMessage());
        }
    }

    /**
     * Any failure, including an exception thrown by the invoked method itself, gives null.
     */
    private Object callQuietly(String name, Class<?>[] types, Object... args) {
        try {
            return call(name, types, args);
        } catch (Exception e) {
            return null;
        }
    }

    public PreferenceManager getPreferenceManager() {
        return manager;
    }

    public void dispatchStop() {
        callQuietly("dispatchActivityStop", new Class<?>[0]);
    }

    public void dispatchDestroy() {
        callQuietly("dispatchActivityDestroy", new Class<?>[0]);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callQuietly("dispatchActivityResult", new Class<?>[] {int.class, int.class, Intent.class},
                requestCode, resultCode, data);
    }

    public PreferenceScreen getPreferenceScreen() {
        return (PreferenceScreen) callQuietly("getPreferenceScreen", new Class<?>[0]);
    }

    /** Sets the root screen; true if it changed. */
    public boolean setPreferenceScreen(PreferenceScreen screen) {
        Object changed = callQuietly("setPreferences", new Class<?>[] {PreferenceScreen.class},
                screen);
        // Boolean.TRUE.equals also covers the null that a failed call returns, which gives false.
        return Boolean.TRUE.equals(changed);
    }

    /** Inflates the preference XML into the given root (a new root if null). */
    public PreferenceScreen inflateFromResource(Context context, int resId, PreferenceScreen root)
            throws IllegalAccessException, InvocationTargetException {
        return (PreferenceScreen) call("inflateFromResource",
                new Class<?>[] {Context.class, int.class, PreferenceScreen.class},
                context, resId, root);
    }

    /**
     * Null when there is no screen yet.
     */
    public Preference findPreference(CharSequence key) {
        PreferenceScreen screen = getPreferenceScreen();
        return (screen != null) ? screen.findPreference(key) : null;
    }
}
