package com.zenrivio.license;

import android.content.Context;

/**
 * The activation (licence) state as the older components read it; listeners registered here hear
 * of each licence change through the licence manager.
 */
public class ActivationStatus {

    private final LicenseManager mLicenseManager;

    public ActivationStatus(Context context) {
        mLicenseManager = new LicenseManagerDelegate(context);
    }

    public void registerListener(LicenseListener listener) {
        mLicenseManager.registerLicenseObserver(listener);
    }

    public boolean isFeatureEnabled(String feature) {
        return mLicenseManager.isFeatureEnabled(feature);
    }
}
