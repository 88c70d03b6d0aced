/*
 * Supplies JSONObjectFactory objects to Dagger. Both get and newInstance create a new
 * JSONObjectFactory on every call. The create method instead returns one shared
 * JSONObjectFactory_Factory, which the holder class constructs on first access and then reuses.
 */
package com.minonia.mockable.org.json;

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
public final class JSONObjectFactory_Factory implements Factory<JSONObjectFactory> {
    @Override
    public JSONObjectFactory get() {
        return new JSONObjectFactory();
    }

    public static JSONObjectFactory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static JSONObjectFactory newInstance() {
        return new JSONObjectFactory();
    }

    private static final class InstanceHolder {
        static final JSONObjectFactory_Factory INSTANCE = new JSONObjectFactory_Factory();
    }
}
