/*
 * Immutable value holding a single permissions-granted flag, with equality, hash and text form
 * based only on that flag.
 */
package com.telteno.ucf.e.d;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AntivirusPermissionsParams {
    private final boolean permissionsGranted;

    public AntivirusPermissionsParams(boolean z) {
        this.permissionsGranted = z;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AntivirusPermissionsParams)) {
            return false;
        }
        return this.permissionsGranted == ((AntivirusPermissionsParams) other).permissionsGranted;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, matching equals, which compares
        // only the flag.
        return Boolean.hashCode(this.permissionsGranted);
    }

    @Override
    @NotNull
    public final String toString() {
        // Produces AntivirusPermissionsParams(permissionsGranted=true) or the same text ending in
        // false.
        StringBuilder sb = new StringBuilder("AntivirusPermissionsParams(permissionsGranted=");
        return sb.append(this.permissionsGranted).append(')').toString();
    }

    public final boolean isPermissionsGranted() {
        return this.permissionsGranted;
    }
}
