/*
 * Connects the ASF security service to in-app install observers. registerObserver stores an
 * observer and makes this object the service's event handler, and unregisterObserver clears the
 * handler once no observer remains. On an install or update event, onSecurityEvent asks every
 * observer for a verdict, then tells each one that the scan has ended, and answers ALLOW or DENY.
 * The manager connection is opened lazily under this object's lock and is dropped when the service
 * reports that it has terminated.
 */
package com.zenrivio.asf.applicationsecurity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.AttributeSet;

import com.intel.asf.ApplicationSecurityEvent;
import com.intel.asf.ApplicationSecurityManager;
import com.intel.asf.InterfaceVersion;
import com.intel.asf.SecurityEvent;
import com.intel.asf.SecurityEventListener;
import com.intel.asf.SecurityEventResponse;
import com.intel.asf.SecurityManager;
import com.zenrivio.android.concurrent.SnapshotSortedList;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.asf.storage.AsfConfig;
import com.zenrivio.capability.applicationsecurity.AppPreInstallationMonitorCapability;

/**
 * Pre-installation monitor on devices with the ASF security service: the service asks before an
 * application is installed or updated, the observers scan it, and the install is denied when any
 * observer finds it unsafe. The same role as SystemApplicationSecurityProvider, which uses the
 * package verifier instead.
 */
public class ASFApplicationSecurityProvider implements AppPreInstallationMonitorCapability, SecurityEventListener {

    private static final String TAG = "ASFApplicationSecurityProvider";

    private final Context mContext;
    private final SnapshotSortedList<ObserverHolder> mObservers = new SnapshotSortedList<ObserverHolder>();
    /**
     * Cached ASF interface. It is null until getManager connects, and null again after the service
     * reports termination. It is written only under this object's monitor.
     */
    private ApplicationSecurityManager mAppSecurityManager = null;

    public ASFApplicationSecurityProvider(Context context) {
        // Keeps the application context, so an Activity passed in is not held by this provider.
        mContext = context.getApplicationContext();
    }

    public ASFApplicationSecurityProvider(Context context, AttributeSet attrs) {
        this(context);
    }

    @Override
    public String getName() {
        return "mfe:AppPreInstallationMonitorCapability";
    }

    /**
     * Supported when ASF pre-install scanning is enabled and the ASF service answers.
     */
    @Override
    public boolean isSupported() {
        AsfConfig config = AsfConfig.getInstance(mContext);
        // Both config flags are checked first, so when ASF or pre-install scanning is off, no
        // connection to the service is attempted.
        return config.isAsfEnabled() && config.isAsfPreinstallEnabled() && getManager() != null;
    }

    /**
     * Connects on first use and caches the interface. When connect returns null or throws, the
     * field stays null and the next call tries again.
     */
    private synchronized ApplicationSecurityManager getManager() {
        if (mAppSecurityManager == null) {
            try {
                SecurityManager securityManager = SecurityManager.connect();
                if (securityManager != null) {
                    mAppSecurityManager = (ApplicationSecurityManager) securityManager.getInterface(
                            "com.intel.asf.ApplicationSecurityManager", new InterfaceVersion(1, 0));
                }
            } catch (Exception e) {
                McLog.INSTANCE.d(TAG, e, "ASF application security manager not available");
                mAppSecurityManager = null;
            }
        }
        return mAppSecurityManager;
    }

    /**
     * The service is asked for events only while observers are registered.
     */
    @Override
    public void registerObserver(AppPreInstallationObserver observer, int level) {
        if (observer == null) {
            return;
        }
        // The observer is stored even when the service cannot be reached; in that case the handler
        // is set only by a later registration that finds a manager.
        mObservers.add(new ObserverHolder(observer, level));
        ApplicationSecurityManager manager = getManager();
        if (manager != null) {
            manager.setEventHandler(this);
        }
    }

    @Override
    public void unregisterObserver(AppPreInstallationObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (mObservers) {
            for (ObserverHolder holder : mObservers.getSnapshot()) {
                // Matching is by identity, and every holder of this observer is removed, so an
                // observer registered twice is cleared in one call.
                if (holder.observer == observer) {
                    mObservers.remove(holder);
                }
            }
        }
        ApplicationSecurityManager manager = getManager();
        // The handler is cleared only once the list is empty after removal.
        if (manager != null && mObservers.getSnapshot().isEmpty()) {
            manager.setEventHandler(null);
        }
    }

    @Override
    public SecurityEventResponse onSecurityEvent(SecurityEvent event) {
        if (!(event instanceof ApplicationSecurityEvent)) {
            return SecurityEventResponse.NONE;
        }
        ApplicationSecurityEvent appEvent = (ApplicationSecurityEvent) event;
        ApplicationSecurityEvent.Type type = appEvent.getType();
        // Dropping the cached manager makes the next getManager call connect again.
        if (type == ApplicationSecurityEvent.Type.SERVICE_TERMINATED) {
            synchronized (this) {
                mAppSecurityManager = null;
            }
            return SecurityEventResponse.NONE;
        }
        // Event types other than install and update are allowed without asking any observer.
        if (type != ApplicationSecurityEvent.Type.INSTALL && type != ApplicationSecurityEvent.Type.UPDATE) {
            return SecurityEventResponse.ALLOW;
        }
        PackageInfo pkgInfo = appEvent.getPackageInfo();
        ApplicationInfo appInfo = pkgInfo != null ? pkgInfo.applicationInfo : null;
        String path = appEvent.getPath();
        // The target is the path when there is one, else the package name, else null. For example,
        // no path and package "a.b" gives "a.b".
        String target = path != null ? path : (pkgInfo != null ? pkgInfo.packageName : null);
        // Every observer is asked; one unsafe verdict denies the install.
        boolean safe = true;
        // There is no short-circuit: with three observers and the second one unsafe, all three
        // still scan. With no observers, safe stays true and the answer is ALLOW.
        for (ObserverHolder holder : mObservers.getSnapshot()) {
            if (!holder.observer.onAppPreInstall(target, appInfo)) {
                safe = false;
            }
        }
        // The end callback reaches each observer only after all verdicts are in, whatever that
        // observer's own verdict was.
        for (ObserverHolder holder : mObservers.getSnapshot()) {
            holder.observer.onAppPreInstallEnd(target, appInfo);
        }
        McLog.INSTANCE.d(TAG, "pre-install " + target + " safe: " + safe);
        return safe ? SecurityEventResponse.ALLOW : SecurityEventResponse.DENY;
    }
}
