/*
 * Adapts PhotoVideoHandlerThread_Factory to the PhotoVideoHandlerThread.Factory interface,
 * forwarding each create(name) to the delegate's get(name).
 */
package com.minonia.mobilecomponents.android.assetscanner.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class PhotoVideoHandlerThread_Factory_Impl implements PhotoVideoHandlerThread.Factory {

    private final PhotoVideoHandlerThread_Factory delegateFactory;

    public PhotoVideoHandlerThread_Factory_Impl(PhotoVideoHandlerThread_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public PhotoVideoHandlerThread create(String name)  {
        return delegateFactory.get(name);
    }

    /**
     * Both static methods wrap one new adapter in InstanceFactory, so every get on the returned
     * provider yields that same adapter; they differ only in the Provider type they return.
     */
    public static dagger.internal.Provider<PhotoVideoHandlerThread.Factory> createFactoryProvider(
            PhotoVideoHandlerThread_Factory delegateFactory) {
        return InstanceFactory.create(new PhotoVideoHandlerThread_Factory_Impl(delegateFactory));
    }

    public static Provider<PhotoVideoHandlerThread.Factory> create(PhotoVideoHandlerThread_Factory delegateFactory) {
        return InstanceFactory.create(new PhotoVideoHandlerThread_Factory_Impl(delegateFactory));
    }
}
