/*
 * Supplies ThreadUtils objects to Dagger. Both get and newInstance build a new ThreadUtils
 * whenever they are called. The create method returns a single shared ThreadUtils_Factory, which
 * the holder class builds the first time create reads it.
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
public final class ThreadUtils_Factory implements Factory<ThreadUtils> {
    @Override
    public ThreadUtils get() {
        return new ThreadUtils();
    }

    public static ThreadUtils_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ThreadUtils newInstance() {
        return new ThreadUtils();
    }

    private static final class InstanceHolder {
        static final ThreadUtils_Factory INSTANCE = new ThreadUtils_Factory();
    }
}
