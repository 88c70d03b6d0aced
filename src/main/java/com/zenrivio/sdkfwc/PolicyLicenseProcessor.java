/*
 * Gives the license-processing base class the policy key list from PolicyConfigKeys and the
 * PolicyConfig storage for the application context.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.stp.lp.PpLicenseProcessor;
import com.zenrivio.stp.storage.PpConfigurationStorage;

final class PolicyLicenseProcessor extends PpLicenseProcessor {

    private final Context appContext;

    public PolicyLicenseProcessor(Context context) {
        // Keeps only the application context derived from the argument.
        appContext = context.getApplicationContext();
    }

    @Override
    @NonNull
    public final String[] getConfigKeys() {
        return PolicyConfigKeys.getKeys();
    }

    @Override
    @NonNull
    public final PpConfigurationStorage getPpConfigurationStorage() {
        return (PpConfigurationStorage) PolicyConfig.getStorage(appContext);
    }
}
