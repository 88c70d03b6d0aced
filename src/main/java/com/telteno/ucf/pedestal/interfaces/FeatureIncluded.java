/*
 * Immutable holder for one boolean flag; equality, hashing and text are all derived from that
 * flag.
 */
package com.telteno.ucf.pedestal.interfaces;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeatureIncluded {

    private final boolean included;

    public FeatureIncluded(boolean included) {
        this.included = included;
    }

    public final boolean isIncluded() {
        return included;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof FeatureIncluded)) return false;
        FeatureIncluded that = (FeatureIncluded) other;
        return included == that.included;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(included);
    }

    @Override
    @NotNull
    public final String toString() {
        // For example, new FeatureIncluded(true) prints FeatureIncluded(included=true).
        return new StringBuilder("FeatureIncluded(included=").append(included).append(')').toString();
    }
}
