/*
 * Forwards every LicenseManager call to the service that Framework returns for the key "mfe.mls",
 * the same name LicenseManagerImpl reports from getName. The lookup happens once, in the
 * constructor, and the result is kept for the object's lifetime. When that lookup yields null,
 * each query returns 0 or false, and each notification or observer call does nothing; all of them
 * log a warning instead of throwing.
 */
package com.zenrivio.stp.license;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.framework.Framework;

public final class LicenseManagerDelegate implements LicenseManager {
    /**
     * Resolved once at construction and never reassigned; it may be null, so every method checks
     * it before forwarding.
     */
    private final LicenseManager mImpl;

    private static final String TAG = "JunkFilouDelegate";

    public LicenseManagerDelegate(final Context context) {
        // The service object is cast to LicenseManager, so whatever is registered under this key
        // must implement that interface or the constructor throws ClassCastException.
        final LicenseManager impl
                = (LicenseManager) Framework.getInstance(context).getService("mfe.mls");
        mImpl = impl;
    }

    @Override
    public final int getPreviousSubscriptionType() {
        if (null != mImpl) {
            return mImpl.getPreviousSubscriptionType();
        }
        // Callers cannot tell this fallback 0 from a 0 returned by a real implementation; only the
        // warning log shows the difference.
        McLog.INSTANCE.w(TAG, "getPreviousSubscriptionType() is returning 0.");
        return 0;
    }

    @Override
    public final long getSubscriptionExpiryTime() {
        if (null != mImpl) {
            return mImpl.getSubscriptionExpiryTime();
        }
        McLog.INSTANCE.w(TAG, "getSubscriptionExpiryTime() is returning 0.");
        return 0;
    }

    @Override
    public final int getSubscriptionType() {
        if (null != mImpl) {
            return mImpl.getSubscriptionType();
        }
        McLog.INSTANCE.w(TAG, "getSubscriptionType() is returning 0.");
        return 0;
    }

    @Override
    public final boolean isFeatureEnabled(final String featureCode) {
        if (null != mImpl) {
            return mImpl.isFeatureEnabled(featureCode);
        }
        // With no implementation, every feature reads as disabled, non-premium and hidden.
        McLog.INSTANCE.w(TAG, "isFeatureEnabled() is returning false.");
        return false;
    }

    @Override
    public final boolean isFeaturePremium(final String featureCode) {
        if (null != mImpl) {
            return mImpl.isFeaturePremium(featureCode);
        }
        McLog.INSTANCE.w(TAG, "isFeaturePremium() is returning false.");
        return false;
    }

    @Override
    public final boolean isFeatureVisible(final String featureCode) {
        if (null != mImpl) {
            return mImpl.isFeatureVisible(featureCode);
        }
        McLog.INSTANCE.w(TAG, "isFeatureVisible() is returning false.");
        return false;
    }

    @Override
    public final void notifyLicenseChanged() {
        if (null != mImpl) {
            mImpl.notifyLicenseChanged();
            return;
        }
        McLog.INSTANCE.w(TAG, "notifyLicenseChanged() is doing nothing.");
    }

    @Override
    public final void notifyLicenseChangedAsync() {
        if (null != mImpl) {
            mImpl.notifyLicenseChangedAsync();
            return;
        }
        McLog.INSTANCE.w(TAG, "notifyLicenseChangedAsync() is doing nothing.");
    }

    @Override
    public final void registerLicenseObserver(final LicenseObserver observer) {
        if (null != mImpl) {
            mImpl.registerLicenseObserver(observer);
            return;
        }
        // The observer is not stored here, so it never gets notified, even if the service is
        // registered later.
        McLog.INSTANCE.w(TAG, "registerLicenseObserver() is doing nothing.");
    }

    @Override
    public final void unregisterLicenseObserver(final LicenseObserver observer) {
        if (null != mImpl) {
            mImpl.unregisterLicenseObserver(observer);
            return;
        }
        McLog.INSTANCE.w(TAG, "unregisterLicenseObserver() is doing nothing.");
    }
}
