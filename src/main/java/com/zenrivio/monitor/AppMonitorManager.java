package com.zenrivio.monitor;

import android.content.Context;

/**
 * Entry point to the top-app monitor for screens: whether it can watch the foreground app now, and
 * turning its accessibility service on.
 */
public final class AppMonitorManager {

    private static AppMonitorManager sInstance;

    private final Context mContext;

    private AppMonitorManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AppMonitorManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppMonitorManager(context);
        }
        return sInstance;
    }

    /** True when a monitor policy is usable (running tasks, processes or the accessibility service). */
    public boolean isAvailable() {
        return TopAppMonitor.getInstance(mContext).isSupported();
    }

    /** Whether apps are being monitored: the accessibility service that watches them is on. */
    public boolean isMonitoring() {
        return MMSAccessibilityManager.getInstance(mContext).isAccessibilityEnabled();
    }

    /**
     * Asks for the accessibility service to be turned on (or off); while its state differs, the
     * system's accessibility settings are opened for the user.
     *
     * @return true when the service already is in the asked state
     */
    public boolean enable(boolean enable, MMSAccessibilityService.AccessibilityServiceListener listener) {
        MMSAccessibilityManager manager = MMSAccessibilityManager.getInstance(mContext);
        boolean done = manager.isAccessibilityEnabled() == enable;
        manager.enableAccessibility(enable, listener);
        return done;
    }
}
