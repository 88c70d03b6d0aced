/*
 * Immutable value holding a single tracking flag, with equality, hash and text form based only on
 * that flag.
 */
package com.telteno.ucf.domain.app;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TrackingAllowedParams {
    private final boolean allowTracking;

    public TrackingAllowedParams(boolean z) {
        this.allowTracking = z;
    }

    public final boolean allowTracking() {
        return this.allowTracking;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackingAllowedParams)) {
            return false;
        }
        return this.allowTracking == ((TrackingAllowedParams) other).allowTracking;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal flags give equal
        // hashes as equals requires.
        return Boolean.hashCode(this.allowTracking);
    }

    @Override
    @NotNull
    public final String toString() {
        // Prints under the label SetTrackingAllowedUseCaseParams, not the class name, so logs show
        // that label.
        StringBuilder sb = new StringBuilder("SetTrackingAllowedUseCaseParams(allowTracking=");
        return sb.append(this.allowTracking).append(')').toString();
    }
}
