package com.zenrivio.floatingwindow;

import android.content.Context;

import com.zenrivio.license.FeatureChecker;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;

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
