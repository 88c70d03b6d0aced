package com.zenrivio.floatingwindow;

import android.content.Context;

import com.zenrivio.license.FeatureChecker;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;

import java.util.List;

/**
 * Status monitor that is only active while its feature is enabled by the
 * license.
 *
 */
public abstract class FeatureStatusMonitor extends StatusMonitor implements
        LicenseListener {
    private FeatureChecker checker;

    private boolean pending = false;

    private boolean active = false;

    private boolean started;

    private Context appContext;

    /**
     * Creates a new instance of this class
     */
    public FeatureStatusMonitor(Context context, final int id) {

        super(context, id);

        checker = new FeatureChecker(context, getFeatureName(context));
        appContext = context.getApplicationContext();
    }

    protected abstract void onActivated();

    protected abstract void onDeactivated();

    public abstract String getFeatureName(Context context);

    /**
     * Always null here. Subclasses are expected to report their own status.
     */
    @Override
    public StatusManager.Status getStatus() {
        return null;
    }

    public boolean isActive() {
        return active;
    }

    /** The status computed now; a monitor that tracks its feature's state overrides it. */
    public StatusManager.Status computeStatus() {
        return getStatus();
    }

    /** The items the monitor tracks (null: none). */
    public List<String> getTrackedItems() {
        return null;
    }

    /** Tells the observers that the status is to be read again. */
    protected void scheduleUpdate() {
        notifyStatusChanged();
    }

    /** Drops an activation that waits for the license. */
    protected void clearPending() {
        synchronized (this) {
            pending = false;
        }
    }

    /**
     * Starts listening for license changes and activates the monitor if the
     * feature is enabled.
     *
     */
    @Override
    public void enable() {
        synchronized (this) {
            if (!started) {
                LicenseManager licenseManager = new LicenseManagerDelegate(appContext);
                licenseManager.registerLicenseObserver(this);
                started = true;
            }

            pending = true;

            if (checker.isEnabled()) {
                active = true;
                pending = false;
                onActivated();
            }
        }
    }

    @Override
    public void disable() {
        synchronized (this) {
            pending = false;
            active = false;
            onDeactivated();

            if (started) {
                started = false;

                LicenseManager licenseManager = new LicenseManagerDelegate(appContext);
                licenseManager.unregisterLicenseObserver(this);
            }
        }
    }

    @Override
    public void onLicenseChanged() {
        synchronized (this) {
            if (checker.isEnabled()) {
                if (pending) {
                    active = true;
                    pending = false;
                    onActivated();
                }
            } else {
                active = false;
                onDeactivated();
            }
        }
    }

}
