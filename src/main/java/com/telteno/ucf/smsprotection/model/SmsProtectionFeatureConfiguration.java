/*
 * Immutable settings for SMS protection. The only constructor fixes the automatic-detection opt-in
 * to true and the cache limit to 50. Equality, hashing and the string form all read both fields.
 */
package com.telteno.ucf.smsprotection.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Configuration class for the SMS protection feature.
 *
 * optForAutomaticMessageDetection: whether the user opted in to automatic message detection.
 * maxCacheSize: the limit for the internal cache used by the SMS protection feature.
 */
public final class SmsProtectionFeatureConfiguration {
    private final boolean optForAutomaticMessageDetection;
    private final int maxCacheSize;

    public SmsProtectionFeatureConfiguration() {
        optForAutomaticMessageDetection = true;
        maxCacheSize = 50;
    }

    public final int getMaxCacheSize() {
        return maxCacheSize;
    }

    /**
     * Instances are equal when both the flag and the cache limit match. Because the constructor
     * always sets the same values, any two instances compare equal.
     */
    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmsProtectionFeatureConfiguration)) {
            return false;
        }

        SmsProtectionFeatureConfiguration that = (SmsProtectionFeatureConfiguration) o;
        if (this.optForAutomaticMessageDetection != that.optForAutomaticMessageDetection) {
            return false;
        }
        return this.maxCacheSize == that.maxCacheSize;
    }

    @Override
    public final int hashCode() {
        // With the defaults, Integer.hashCode(50) is 50 and Boolean.hashCode(true) is 1231, so the
        // hash is 50 + 1231 * 31 = 38211.
        return Integer.hashCode(this.maxCacheSize)
                + Boolean.hashCode(this.optForAutomaticMessageDetection) * 31;
    }

    public final boolean isOptForAutomaticMessageDetection() {
        return optForAutomaticMessageDetection;
    }

    @Override
    @NotNull
    public final String toString() {
        return "SmsProtectionFeatureConfiguration(optForAutomaticMessageDetection="
                + this.optForAutomaticMessageDetection + ", maxCacheSize=" + this.maxCacheSize + ')';
    }
}
