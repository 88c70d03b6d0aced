/*
 * Gives the base PpLicenseProcessor its key list from ProfileConfigKeys and its storage from
 * ActivationConfig, so the base class processes license data for those keys against the activation
 * configuration storage.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.stp.lp.PpLicenseProcessor;
import com.zenrivio.stp.storage.PpConfigurationStorage;

/**
 * Activation license processor.
 */
final class ActivationLicenseProcessor extends PpLicenseProcessor {

    private final Context context;

    public ActivationLicenseProcessor(Context context) {
        // Keeps the application context, so the processor never holds on to an activity or service
        // that was passed in.
        this.context = context.getApplicationContext();
    }

    @NonNull
    @Override
    public String[] getConfigKeys() {
        return ProfileConfigKeys.getConfigKeys();
    }

    @NonNull
    @Override
    public PpConfigurationStorage getPpConfigurationStorage() {
        // The cast assumes ActivationConfig.getStorage returns a PpConfigurationStorage; any other
        // type throws ClassCastException here.
        return (PpConfigurationStorage) ActivationConfig.getStorage(context);
    }

}
