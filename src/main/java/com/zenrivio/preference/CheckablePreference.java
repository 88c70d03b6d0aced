package com.zenrivio.preference;

/**
 * A preference bound to a feature: it is shown only while its feature is visible.
 */
public interface CheckablePreference {
    /** Visible while its feature is available. */
    default boolean isFeatureVisible() {
        return isFeatureAvailable();
    }

    boolean isFeatureAvailable();
}
