package com.zenrivio.license;

import android.content.Context;
import android.text.TextUtils;

/**
 * Answers whether the feature named by a feature URI may be shown and used, from the licence
 * manager ({@link LicenseManagerDelegate}). A checker without a feature URI (such as
 * {@link #DEFAULT}) puts no condition.
 */
public class FeatureChecker {
    /** A checker for no particular feature. */
    public static final FeatureChecker DEFAULT = new FeatureChecker(null, null);

    private final Context context;
    private final String featureUri;

    public FeatureChecker(Context context, String featureUri) {
        this.context = (context != null) ? context.getApplicationContext() : null;
        this.featureUri = featureUri;
    }

    private LicenseManager license() {
        return (context == null || TextUtils.isEmpty(featureUri)) ? null
                : new LicenseManagerDelegate(context);
    }

    /** Whether the feature is visible to the user. */
    public boolean isAvailable() {
        LicenseManager license = license();
        return license == null || license.isFeatureVisible(featureUri);
    }

    /** Whether the feature is enabled by the licence. */
    public boolean isEnabled() {
        LicenseManager license = license();
        return license == null || license.isFeatureEnabled(featureUri);
    }

    /** Whether the feature can be used now: enabled by the licence. */
    public boolean canUse() {
        return isEnabled();
    }

    /** Whether the feature is ready: it needs no activation first. */
    public boolean isReady() {
        LicenseManager license = license();
        return license == null || !license.isActivationRequired(featureUri);
    }
}
