package com.torsavio.android;

import android.content.Context;

import com.torsavio.dsp.framework.BundleContext;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.preferences.session.SessionManagerImpl;

/**
 * Utility class to deal with checking global preferences in the {@link SessionManager}.
 *
 */
public final class GlobalPrefs {

    /**
     * Cached for the process after the first call; whichever overload runs first decides the
     * source, and later context arguments are ignored.
     */
    private static SessionManager sessionManager;

    private GlobalPrefs() {}

    /**
     * Tests whether current device is a tablet based on isTablet flag value stored in the {@link Session}.
     *
     * @param context {@link BundleContext}
     * @return true if flag was set in session, otherwise false
     */
    public static boolean isTablet(final BundleContext context) {
        // The looked-up service is cast without a null check; if the bundle context has none, the
        // getBoolean call below throws.
        if (sessionManager == null) {
            sessionManager = (SessionManager) context.getService(SessionManager.class.getName());
        }
        // Key must match the one DeviceProperties reads for isTablet.
        return sessionManager.getBoolean("device_tablet_type", false);
    }

    /**
     * Tests whether current device is a tablet based on isTablet flag value stored in a session.
     *
     * @param context {@link Context}
     * @return true if flag was set in session, otherwise false
     */
    public static boolean isTablet(final Context context) {
        // Built once from the first Context passed in; not synchronized, so concurrent first calls
        // may each create an instance and the last write wins.
        if (sessionManager == null) {
            sessionManager = new SessionManagerImpl(context);
        }
        return sessionManager.getBoolean("device_tablet_type", false);
    }

}
