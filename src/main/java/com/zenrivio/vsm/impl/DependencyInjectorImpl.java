/*
 * Holds one CapabilityManager reference for the SDK. The setter logs the value and returns this so
 * calls can be chained, and the getter returns null until that setter has been called.
 */
package com.zenrivio.vsm.impl;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.capability.CapabilityManager;
import com.zenrivio.sdk.vsm.DependencyInjector;

public class DependencyInjectorImpl implements DependencyInjector {

    private static final String logTag = "a";

    private CapabilityManager capabilityManager = null;

    @Override
    public CapabilityManager getCapabilityManager() {
        return capabilityManager;
    }

    @Override
    public DependencyInjector setCapabilityManager(CapabilityManager capabilityManager) {
        McLog.INSTANCE.d(logTag, "setCapabilityManager called with:" + capabilityManager);
        this.capabilityManager = capabilityManager;
        return this;
    }
}
