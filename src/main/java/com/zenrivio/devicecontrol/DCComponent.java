/*
 * Switches the device control feature on and off according to the license. initialize registers
 * this object as a license observer and evaluates the license at once, and each later license
 * change checks the same feature string again. Only a change in that flag has an effect: turning
 * it on starts the access manager and enables the toggle, while turning it off disables the toggle
 * alone. reset clears the stored access data and the device info.
 */
package com.zenrivio.devicecontrol;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.component.Component;
import com.zenrivio.devicecontrol.access.DeviceAccessManager;
import com.zenrivio.devicecontrol.resources.R;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManagerDelegate;

public class DCComponent implements Component, LicenseListener {

    private final Context appContext;
    /**
     * Starts false, so the first check acts only when the license already enables the feature.
     */
    private boolean featureEnabled = false;

    public DCComponent(Context context, AttributeSet attrs) {
        // Keeps the application context instead of the caller's context, and the singletons below
        // are looked up with it.
        appContext = context.getApplicationContext();
    }

    private void enableComponents() {
        DeviceAccessManager.getInstance(appContext).start();
        DeviceControlToggle.getInstance(appContext).enable();
    }

    private void disableComponents() {
        // Only the toggle is disabled; the access manager started in enableComponents is not
        // stopped here.
        DeviceControlToggle.getInstance(appContext).disable();
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void initialize() {
        new LicenseManagerDelegate(appContext).registerLicenseObserver(this);
        // Evaluates the current license straight away instead of waiting for the first change
        // notification.
        onLicenseChanged();
    }

    @Override
    public void reset() {
        DeviceAccessManager.getInstance(appContext).clearData();
        DeviceInfo.getInstance(appContext).reset();
    }

    @Override
    public String getName() {
        return "dc";
    }

    @Override
    public void onLicenseChanged() {
        boolean enabled = new LicenseManagerDelegate(appContext).isFeatureEnabled(appContext.getString(R.string.feature_aa));
        // Comparing with the cached flag keeps repeated notifications with the same result from
        // enabling or disabling again.
        if (enabled != featureEnabled) {
            featureEnabled = enabled;
            if (featureEnabled) {
                enableComponents();
            } else {
                disableComponents();
            }
        }
    }
}
