package com.zenrivio.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks one capability of the device against the value a feature expects:
 * {@link #TELEPHONY} (0) the device has a phone radio, {@link #CAMERA} (1) it has a camera,
 * {@link #LOCATION} (2) it has a location provider.
 */
public final class CapabilityChecker {
    public static final int TELEPHONY = 0;
    public static final int CAMERA = 1;
    public static final int LOCATION = 2;

    private final int capability;
    private final boolean expected;

    private CapabilityChecker(int capability, boolean expected) {
        this.capability = capability;
        this.expected = expected;
    }

    /** A checker that passes when the device has (expected true) or lacks (false) the capability. */
    public static CapabilityChecker get(int capability, boolean expected) {
        return new CapabilityChecker(capability, expected);
    }

    public boolean check(Context context) {
        return has(context) == expected;
    }

    private boolean has(Context context) {
        PackageManager pm = context.getPackageManager();
        switch (capability) {
            case TELEPHONY:
                return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
            case CAMERA:
                return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
            case LOCATION:
                return pm.hasSystemFeature(PackageManager.FEATURE_LOCATION);
            default:
                return false;
        }
    }
}
