/*
 * Supplies StringBuilderFactory objects to Dagger. Each call to get or newInstance builds a fresh
 * StringBuilderFactory. The create method hands back one shared StringBuilderFactory_Factory,
 * which the nested holder class constructs lazily the first time create reads its field.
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
public final class StringBuilderFactory_Factory implements Factory<StringBuilderFactory> {
    @Override
    public StringBuilderFactory get() {
        return new StringBuilderFactory();
    }

    public static StringBuilderFactory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static StringBuilderFactory newInstance() {
        return new StringBuilderFactory();
    }

    private static final class InstanceHolder {
        static final StringBuilderFactory_Factory INSTANCE = new StringBuilderFactory_Factory();
    }
}
