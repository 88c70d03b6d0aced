package com.zenrivio.capability;

/**
 * Looks up registered capabilities by name, e.g. "mfe:FileChangeMonitorCapability".
 */
public interface CapabilityManager {
    /**
     * Returns null when no capability has that name.
     */
    Capability getCapability(String name);
}
