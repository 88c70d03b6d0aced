package com.ixsarix.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.sdkfwc.OnboardingPreferences;

/**
 * Feature list helpers over the onboarding preferences.
 */
public final class FeatureUtils {

    private FeatureUtils() {
    }

    /** The features stored at onboarding, comma separated; empty when none are stored. */
    public static String getFeatureList(Context context) {
        return TextUtils.join(",", OnboardingPreferences.Companion.getFeatureList(context));
    }
}
