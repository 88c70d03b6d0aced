/*
 * Supplies SystemUtils objects to Dagger. Both get and newInstance return a newly built
 * SystemUtils every time they run. The create method returns the one SystemUtils_Factory held in
 * InstanceHolder, which is initialized on first access.
 */
package com.minonia.mockable.java.lang;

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
public final class SystemUtils_Factory implements Factory<SystemUtils> {
    @Override
    public SystemUtils get() {
        return new SystemUtils();
    }

    public static SystemUtils_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SystemUtils newInstance() {
        return new SystemUtils();
    }

    private static final class InstanceHolder {
        static final SystemUtils_Factory INSTANCE = new SystemUtils_Factory();
    }
}
