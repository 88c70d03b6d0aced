/*
 * Forwards license key/value maps to the license processor manager service registered with the
 * framework, and does nothing when the service lookup yields null.
 */
package com.zenrivio.stp.lp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenrivio.stp.framework.Framework;

import java.util.Map;

public final class LicenseProcessorManagerDelegate implements LicenseProcessorManager {

    private final LicenseProcessorManager mImpl;

    /**
     * The service is resolved once here and held in a final field.
     */
    public LicenseProcessorManagerDelegate(Context context) {
        //sets the instance
        mImpl = (LicenseProcessorManager) Framework.getInstance(context).getService(LicenseProcessorManager.NAME);
    }

    @Override
    public final void process(@NonNull Map<String, String> licenseInfo) {
        // Without the service the license map is dropped silently, so callers get no signal that
        // nothing processed it.
        if (mImpl != null) {
            mImpl.process(licenseInfo);
        }
    }
}
