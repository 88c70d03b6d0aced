package com.zenrivio.preference;

import android.preference.PreferenceManager;

import java.lang.reflect.Method;

/**
 * Reaches the {@link PreferenceManager} calls for activity-destroy listeners, which are not public,
 * through reflection.
 */
public class PreferenceManagerHelper {

    private static void call(PreferenceManager manager, String name,
            PreferenceManager.OnActivityDestroyListener listener) {
        try {
            Method m = PreferenceManager.class.getDeclaredMethod(name,
                    PreferenceManager.OnActivityDestroyListener.class);
            m.setAccessible(true);
            m.invoke(manager, listener);
        } catch (Exception e) {
            // Without the call the dialog is simply not dismissed with the activity.
        }
    }

    public static void registerOnActivityDestroyListener(PreferenceManager manager,
            PreferenceManager.OnActivityDestroyListener listener) {
        call(manager, "registerOnActivityDestroyListener", listener);
    }

    public static void unregisterOnActivityDestroyListener(PreferenceManager manager,
            PreferenceManager.OnActivityDestroyListener listener) {
        call(manager, "unregisterOnActivityDestroyListener", listener);
    }
}
