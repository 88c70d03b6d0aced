/*
 * Gives the base PpLicenseProcessor its key list from LicenseConfigKeys and its storage from
 * AnalyticsConfig, so the base class processes license data for those keys against the analytics
 * configuration storage.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.stp.lp.PpLicenseProcessor;
import com.zenrivio.stp.storage.PpConfigurationStorage;

/**
 * Analytics license processor.
 */
final class AnalyticsLicenseProcessor extends PpLicenseProcessor {

    private final Context context;

    public AnalyticsLicenseProcessor(Context context) {
        // Keeps the application context, so the processor never holds on to an activity or service
        // that was passed in.
        this.context = context.getApplicationContext();
    }

    @NonNull
    @Override
    public String[] getConfigKeys() {
        return LicenseConfigKeys.getConfigKeys();
    }

    @NonNull
    @Override
    public PpConfigurationStorage getPpConfigurationStorage() {
        // The cast assumes AnalyticsConfig.getStorage returns a PpConfigurationStorage; any other
        // type throws ClassCastException here.
        return (PpConfigurationStorage) AnalyticsConfig.getStorage(context);
    }

}
