/*
 * Holds a delay amount with its TimeUnit as a value object whose equality, hash and text form all
 * depend on both fields.
 */
package com.telteno.ucf.chrome.d;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProtectionIconDelay {
    private long delay;

    @NotNull
    private TimeUnit timeUnit;


    @NotNull
    public final TimeUnit getTimeUnit() {
        return this.timeUnit;
    }

    public final long getDelay() {
        return this.delay;
    }

    @Override
    @NotNull
    public final String toString() {
        return "ProtectionIconDelay(delay=" + this.delay + ", timeUnit=" + this.timeUnit + ')';
    }

    @Override
    public final int hashCode() {
        // For a delay of 5, Long.hashCode gives 5, so the result is 155 plus the unit's hash. An
        // enum's hash is identity-based and can differ between runs.
        return (Long.hashCode(this.delay) * 31) + this.timeUnit.hashCode();
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtectionIconDelay)) {
            return false;
        }
        ProtectionIconDelay other = (ProtectionIconDelay) obj;
        // TimeUnit is an enum, so comparing with != is an identity check that agrees with equals.
        if (this.delay != other.delay || this.timeUnit != other.timeUnit) {
            return false;
        }
        return true;
    }
}
