/*
 * Supplies the license-processing base class with the key list from AnalyticsConfigKeys and with
 * the storage CspConfig returns for the application context.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.stp.lp.PpLicenseProcessor;
import com.zenrivio.stp.storage.PpConfigurationStorage;

final class CspLicenseProcessor extends PpLicenseProcessor {

    private final Context appContext;

    public CspLicenseProcessor(Context context) {
        // Keeps the application context derived from the argument, so the processor does not hold
        // on to the caller's own context.
        appContext = context.getApplicationContext();
    }

    @Override
    @NonNull
    public final String[] getConfigKeys() {
        return AnalyticsConfigKeys.getConfigKeys();
    }

    @Override
    @NonNull
    public final PpConfigurationStorage getPpConfigurationStorage() {
        return (PpConfigurationStorage) CspConfig.getStorage(appContext);
    }
}
