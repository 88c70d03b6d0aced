/*
 * Forwards each LicenseManager call to the framework service registered as "mfe.qogir". When that
 * service is absent, it logs a warning and falls back: false for feature checks, the caller's
 * default for properties, and no action for observers. The service found is kept in a static field
 * shared by all delegates, so later instances skip the lookup.
 */
package com.zenrivio.android.license;

import android.content.Context;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.Framework;

/**
 * Delegate that forwards LicenseManager calls to the registered service
 * implementation, falling back to default values when it is missing.
 * 
 */
public class LicenseManagerBaseDelegate implements LicenseManager {
    protected static final String TAG = "QogirManagerDelegate";

    /**
     * This class assigns it only in the constructor, so a delegate built before the service exists
     * keeps using the fallbacks.
     */
    protected LicenseManager mImpl;

    /**
     * Only a non-null service is cached, so while none is registered each new delegate repeats the
     * lookup. The annotation silences the static-write warning caused by that assignment.
     */
    @FindBugsSuppressWarnings("ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD")
    public LicenseManagerBaseDelegate(Context ctx) {
        if (null == (mImpl = sCachedInstance)) {
            mImpl = (LicenseManager)Framework.getInstance(ctx).getService("mfe.qogir");
            if (null != mImpl) {
                sCachedInstance = mImpl;
            } else {
                McLog.INSTANCE.w(TAG,  "Implementation not found.");
            }
        }
    }

    /**
     * volatile so that a service cached by a constructor on one thread is visible to delegates
     * built on other threads.
     */
    private static volatile LicenseManager sCachedInstance;

    @Override
    public boolean isFeatureLicensed(String license, String feature) {
        if (null != mImpl) {
            return mImpl.isFeatureLicensed(license, feature);
        }

        // With no service, every feature counts as unlicensed.
        McLog.INSTANCE.w(TAG, "check() returning false.");
        return false;
    }

    @Override
    public void registerLicenseObserver(LicenseObserver observer) {
        if (null != mImpl) {
            mImpl.registerLicenseObserver(observer);
        } else {
            // The observer is dropped, so it will not be notified even if a service appears later.
            McLog.INSTANCE.w(TAG, "registerObserver() do nothing.");
        }
    }

    @Override
    public void unregisterLicenseObserver(LicenseObserver observer) {
        if (null != mImpl) {
            mImpl.unregisterLicenseObserver(observer);
        } else {
            McLog.INSTANCE.w(TAG, "unregisterObserver() do nothing.");
        }
    }

    @Override
    public int getLicenseProperty(String feature, int defaultvalue) {
        if (null != mImpl) {
            return mImpl.getLicenseProperty(feature, defaultvalue);
        }
        
        McLog.INSTANCE.w(TAG, "getInt() returning default value.");
        // The default comes back unchanged; for example, a default of 5 yields 5.
        return defaultvalue;
    }

    @Override
    public boolean getLicenseProperty(String feature, boolean defaultvalue) {
        if (null != mImpl) {
            return mImpl.getLicenseProperty(feature, defaultvalue);
        }
        
        McLog.INSTANCE.w(TAG, "getBoolean() returning default value.");
        return defaultvalue;
    }

    @Override
    public long getLicenseProperty(String feature, long defaultvalue) {
        if (null != mImpl) {
            return mImpl.getLicenseProperty(feature, defaultvalue);
        }
        
        McLog.INSTANCE.w(TAG, "getLong() returning default value.");
        return defaultvalue;
    }

    @Override
    public String getLicenseProperty(String feature, String defaultvalue) {
        if (null != mImpl) {
            return mImpl.getLicenseProperty(feature, defaultvalue);
        }
        
        McLog.INSTANCE.w(TAG, "getString() returning default value.");
        // A null default passes straight through, so callers can receive null here.
        return defaultvalue;
    }
}
