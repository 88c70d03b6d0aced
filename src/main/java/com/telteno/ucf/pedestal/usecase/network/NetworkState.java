/*
 * Value holding two flags for a connection, online and metered, with equals, hashCode and toString
 * written in value style; isConnected and isOnline both read the online field.
 */
package com.telteno.ucf.pedestal.usecase.network;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetworkState {
    private boolean metered;
    private boolean online;

    /**
     * The arguments come in the order online then metered, which is the reverse of the field
     * declarations.
     */
    public NetworkState(boolean online, boolean metered) {
        this.online = online;
        this.metered = metered;
    }

    /** The same as {@link #isOnline()}, under the name the scan checks use. */
    public final boolean isConnected() {
        return this.online;
    }

    public final boolean isOnline() {
        return this.online;
    }

    @Override // java.lang.Object
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and any object of another type are unequal.
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        boolean online = ((NetworkState) obj).online;
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so online true with metered
        // false hashes to 1237 + 1231 * 31 = 39398.
        return Boolean.hashCode(this.metered) + (Boolean.hashCode(this.online) * 31);
    }

    public final boolean isMetered() {
        return this.metered;
    }

    @Override // java.lang.Object
    @NotNull
    public final String toString() {
        // Produces text such as NetworkState(online=true, metered=false).
        StringBuilder sb = new StringBuilder();
        sb.append("NetworkState(online=");
        sb.append(this.online);
        sb.append(", metered=");
        return sb.append(this.metered).append(')').toString();
    }
}
