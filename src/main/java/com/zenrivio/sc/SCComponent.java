/*
 * Keeps the feature's on/off state in step with the license. initialize registers for license
 * changes and applies the current license once. Each onLicenseChanged either records a
 * first-enable time and enables SCFeatureManager's state, or resets that time and disables the
 * state. The time is kept in SCPreferences under "sc_app_manager_enable_time", where -1 means not
 * set.
 */
package com.zenrivio.sc;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.logging.Tracer;
import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.android.storage.Storage;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.component.ComponentLifecycle;
import com.zenrivio.license.ActivationStatus;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.sc.resources.R;
import com.zenrivio.sc.storage.SCPreferences;

public class SCComponent implements ComponentLifecycle, LicenseListener {

    private Context appContext;

    public SCComponent(Context context, AttributeSet attributes) {
        // Only the application context is kept, not the context passed in.
        appContext = context.getApplicationContext();
    }

    // Record the start time of sc_app_manager when first enabled
    private void recordEnableTime() {
        // The time is written only while the stored value is -1 or the key is absent, so repeated
        // enable callbacks keep the earliest time.
        if (new SCPreferences(appContext).getLong("sc_app_manager_enable_time", -1L) == -1L) {
            new SCPreferences(appContext).edit().putLong("sc_app_manager_enable_time", System.currentTimeMillis()).apply();
        }
    }

    // Clear the start time of sc_app_manager
    private void clearEnableTime() {
        // Writing -1 instead of removing the key lets the next enable record a new time.
        new SCPreferences(appContext).edit().putLong("sc_app_manager_enable_time", -1L).apply();
    }

    private void noOp() {
    }

    @Override
    public void initialize() {
        Tracer.debug("SCComponent", "initialize");
        ActivationStatus status = new ActivationStatus(appContext);
        status.registerListener(this);
        SCFeatureManager.getInstance(appContext);
        // Applies the current license at once, so the feature state matches it without waiting for
        // a change callback.
        onLicenseChanged();
        noOp();
    }

    @Override
    public void release() {
        SCFeatureManager.getInstance(appContext).getState().disable();
    }

    public void clearUserData() {
        Storage config = new BrandingStoreLoader(appContext).getStorage("sc.cfg");
        // Only a SettingsStorage is cleared; any other storage type is left as it is.
        if (config instanceof SettingsStorage) {
            SettingsStorage mcfg = (SettingsStorage) config;
            mcfg.transaction().clear().commit();
        }
    }

    @Override
    public void onLicenseChanged() {
        Tracer.debug("SCComponent", "onLicenseChanged");
        ActivationStatus status = new ActivationStatus(appContext);

        // The enable time is recorded before the state is enabled; on the disable path the time is
        // reset first.
        if (status.isFeatureEnabled(appContext.getString(R.string.feature_sc))) {
            noOp();
            recordEnableTime();
            SCFeatureManager.getInstance(appContext).getState().enable();
        } else {
            clearEnableTime();
            SCFeatureManager.getInstance(appContext).getState().disable();
        }
    }

}
