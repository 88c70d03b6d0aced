/*
 * Keeps the shared app lock manager in step with the license. initialize registers this object for
 * license changes and then applies the current state at once, so the lock matches the license
 * before any change arrives. Each license change enables the manager when the app lock feature is
 * enabled and disables it otherwise. release always disables it.
 */
package com.zenrivio.applock;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.component.ComponentLifecycle;
import com.zenrivio.license.ActivationStatus;
import com.zenrivio.license.AppLockFeature;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.resources.R;

/**
 * Builds the feature check from the application context, so the component never holds on to a
 * caller's activity.
 */
public class AppLockComponent implements ComponentLifecycle, LicenseListener {

    private final AppLockFeature lockFeature;
    private final Context appContext;

    public AppLockComponent(Context context, AttributeSet attributeSet) {
        appContext = context.getApplicationContext();
        lockFeature = new AppLockFeature(appContext, appContext.getString(R.string.feature_applock));
    }

    @Override
    public void initialize() {
        new ActivationStatus(appContext).registerListener(this);
        onLicenseChanged();
        Tracer.debug("AppLockComponent", "AppLock initialized");
    }

    @Override
    public void release() {
        disableLock();
    }

    public void reset() {
        AppLockManager.getInstance(appContext).reset();
    }

    void enableLock() {
        AppLockManager.getInstance(appContext).enable();
    }

    void disableLock() {
        AppLockManager.getInstance(appContext).disable();
    }

    @Override
    public void onLicenseChanged() {
        if (lockFeature.isEnabled()) {
            enableLock();
        } else {
            disableLock();
        }
    }

}
