/*
 * Supplies GsonFactory objects to Dagger: get and newInstance each build a new GsonFactory, and
 * create returns one shared GsonFactory_Factory kept in a nested holder class. Any Singleton
 * caching is left to whoever calls get, since get itself caches nothing.
 */
package com.minonia.mockable.google.gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GsonFactory_Factory implements Factory<GsonFactory> {
    @Override
    public GsonFactory get() {
        return new GsonFactory();
    }

    public static GsonFactory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GsonFactory newInstance() {
        return new GsonFactory();
    }

    // The holder class is initialized only when create first reads INSTANCE, so the shared factory
    // is built once, on first use.
    private static final class InstanceHolder {
        static final GsonFactory_Factory INSTANCE = new GsonFactory_Factory();
    }
}
