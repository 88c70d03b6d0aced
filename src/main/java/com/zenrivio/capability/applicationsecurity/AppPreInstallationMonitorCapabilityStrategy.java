/*
 * Each method works on the provider collection its caller passes, so which provider answers can
 * change from call to call.
 */
package com.zenrivio.capability.applicationsecurity;

import com.zenrivio.capability.Capability;

import java.util.Collection;

/**
 * Decides which of the collected pre-installation monitor providers serve each call.
 */
public interface AppPreInstallationMonitorCapabilityStrategy {
    boolean isSupported(Collection<Capability> capabilities);

    /**
     * Mirrors the capability's registerObserver, with the provider collection added in front and a
     * boolean result.
     */
    boolean registerObserver(Collection<Capability> capabilities,
            AppPreInstallationMonitorCapability.AppPreInstallationObserver observer, int level);

    boolean unregisterObserver(Collection<Capability> capabilities,
            AppPreInstallationMonitorCapability.AppPreInstallationObserver observer);
}
