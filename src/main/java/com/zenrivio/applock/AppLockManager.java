package com.zenrivio.applock;

import android.content.Context;
import android.content.Intent;

import com.ixsarix.utils.QuaveVexIntents;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.monitor.TopAppMonitor;

/**
 * Locks the apps of the registry: while enabled it follows the app on top of the screen and, when
 * a locked app comes up, asks for the PIN. It asks once each time the locked app comes up, not
 * again while the user stays in it (or in the PIN screen).
 */
public final class AppLockManager implements TopAppMonitor.OnTopAppChangedListener {

    private static final String TAG = "AppLockManager";

    private static AppLockManager sInstance;

    private final Context context;
    private boolean enabled;
    private String askedPackage;

    private AppLockManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppLockManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppLockManager(context);
        }
        return sInstance;
    }

    public synchronized void enable() {
        if (!enabled) {
            enabled = true;
            TopAppMonitor.getInstance(context).registerListener(this, 0);
            Tracer.debug(TAG, "enabled");
        }
    }

    public synchronized void disable() {
        if (enabled) {
            enabled = false;
            TopAppMonitor.getInstance(context).unregisterListener(this);
            askedPackage = null;
            Tracer.debug(TAG, "disabled");
        }
    }

    /**
     * Forgets the app it last asked the PIN for (e.g. when the modes home screen goes to the
     * background), so that app asks again the next time it comes up.
     */
    public synchronized void pause() {
        askedPackage = null;
    }

    /** Takes the locked apps afresh after they changed (e.g. a mode was switched on). */
    public synchronized void reload() {
        askedPackage = null;
        if (enabled) {
            TopAppMonitor.getInstance(context).resetAndAwakeDelayed(0);
        }
    }

    /** Stops locking and forgets the locked apps. */
    public void reset() {
        disable();
        AppLockHelper.getRegistry(context).clear();
    }

    @Override
    public boolean onTopAppChanged(TopAppMonitor.TopAppInfo info) {
        String pkg = info != null ? info.packageName : null;
        if (pkg == null || pkg.equals(context.getPackageName())) {
            return false;
        }
        synchronized (this) {
            if (!enabled || pkg.equals(askedPackage)) {
                return false;
            }
            askedPackage = null;
            if (!AppLockHelper.getRegistry(context).isLocked(pkg)) {
                return false;
            }
            askedPackage = pkg;
        }
        Intent intent = QuaveVexIntents.SHOW_MAIN_MENU_ASK_PIN.createIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return false;
    }
}
