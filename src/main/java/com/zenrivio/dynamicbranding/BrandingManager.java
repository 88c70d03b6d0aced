package com.zenrivio.dynamicbranding;

/**
 * The branding lookup as the older screens use it: its state, starting it, and dropping a
 * listener.
 */
public interface BrandingManager {

    /** The branding engine's state; 0 when no lookup is pending. */
    int getBrandingStatus();

    /** Starts the lookup from the configured branding URL and reports to the listener. */
    void start(BrandingListener listener);

    void removeListener(BrandingListener listener);
}
