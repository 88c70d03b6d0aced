package com.zenrivio.license;

import android.content.Context;

/**
 * The licence check of the App Lock feature: enabled when the licence grants its feature URI.
 */
public class AppLockFeature extends FeatureChecker {

    public AppLockFeature(Context context, String featureUri) {
        super(context, featureUri);
    }
}
