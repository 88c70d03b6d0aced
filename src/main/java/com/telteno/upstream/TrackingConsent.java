package com.telteno.upstream;

/**
 * Where Upstream asks whether the user allows tracking. Until a provider registers, tracking is
 * not allowed.
 */
public final class TrackingConsent {
    /** Answers whether the user allows tracking. */
    public interface Provider {
        boolean isTrackingAllowed();
    }

    private static volatile Provider provider;

    private TrackingConsent() {
    }

    public static void register(Provider newProvider) {
        provider = newProvider;
    }

    public static boolean isTrackingAllowed() {
        Provider current = provider;
        return current != null && current.isTrackingAllowed();
    }
}
