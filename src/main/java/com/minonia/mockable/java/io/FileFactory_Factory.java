/*
 * Supplies FileFactory objects to Dagger. Both get and newInstance construct a new FileFactory on
 * every call. The static create method instead returns the single FileFactory_Factory held by the
 * holder class, which is built the first time create runs.
 */
package com.minonia.mockable.java.io;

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
public final class FileFactory_Factory implements Factory<FileFactory> {
    @Override
    public FileFactory get() {
        return new FileFactory();
    }

    public static FileFactory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FileFactory newInstance() {
        return new FileFactory();
    }

    private static final class InstanceHolder {
        static final FileFactory_Factory INSTANCE = new FileFactory_Factory();
    }
}
