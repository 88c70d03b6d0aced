package com.zenrivio.sdk.vsm;

import com.zenrivio.capability.CapabilityManager;

/**
 * What the host hands to VSM: the capability manager the scans use.
 */
public interface DependencyInjector {

    CapabilityManager getCapabilityManager();

    /** Sets the capability manager; returns this injector for chaining. */
    DependencyInjector setCapabilityManager(CapabilityManager capabilityManager);
}
