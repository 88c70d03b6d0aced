package com.zenrivio.capability;

/**
 * A device capability that a {@link CapabilityManager} holds under its name; providers report
 * whether they work on this device.
 */
public interface Capability {
    String getName();

    boolean isSupported();
}
