/*
 * Plugs this module into the license processor base by returning the key list from MiscConfigKeys
 * and a storage fetched from SubscriptionConfig.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.stp.lp.PpLicenseProcessor;
import com.zenrivio.stp.storage.PpConfigurationStorage;

final class PpLicenseConfigProcessor extends PpLicenseProcessor {

    private final Context appContext;

    public PpLicenseConfigProcessor(Context context){
        // The application context is kept so that every storage lookup uses the same long-lived
        // context.
        this.appContext = context.getApplicationContext();
    }

    @Override
    @NonNull
    public final String[] getConfigKeys() {
        return MiscConfigKeys.getKeys();
    }

    @Override
    @NonNull
    public final PpConfigurationStorage getPpConfigurationStorage() {
        // The cast throws ClassCastException if the returned storage is not a
        // PpConfigurationStorage.
        return (PpConfigurationStorage) SubscriptionConfig.getStorage(appContext);
    }
}
