package com.zenrivio.vsm.impl;

import com.zenrivio.sdk.vsm.DependencyInjector;

/**
 * Process-wide holder of the dependency injector through which the integrating app hands the
 * virus scan engine its own parts (see VsmSdkManager.getDependencyInjector); the engine reads them
 * from here.
 */
public final class ActionCallback {

    private static final ActionCallback sInstance = new ActionCallback();

    private final DependencyInjector mDependencyInjector = new DependencyInjectorImpl();

    private ActionCallback() {
    }

    public static ActionCallback getInstance() {
        return sInstance;
    }

    public DependencyInjector getDependencyInjector() {
        return mDependencyInjector;
    }
}
