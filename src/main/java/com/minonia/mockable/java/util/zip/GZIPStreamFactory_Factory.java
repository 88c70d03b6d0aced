/*
 * Supplies GZIPStreamFactory objects to Dagger. Each call to get or newInstance constructs a new
 * GZIPStreamFactory. The create method returns the one GZIPStreamFactory_Factory stored in the
 * nested holder class, which is initialized lazily the first time create runs.
 */
package com.minonia.mockable.java.util.zip;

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
public final class GZIPStreamFactory_Factory implements Factory<GZIPStreamFactory> {
    @Override
    public GZIPStreamFactory get() {
        return new GZIPStreamFactory();
    }

    public static GZIPStreamFactory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GZIPStreamFactory newInstance() {
        return new GZIPStreamFactory();
    }

    private static final class InstanceHolder {
        static final GZIPStreamFactory_Factory INSTANCE = new GZIPStreamFactory_Factory();
    }
}
