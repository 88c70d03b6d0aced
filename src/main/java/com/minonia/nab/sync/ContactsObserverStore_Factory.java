/*
 * Supplies ContactsObserverStore objects to Dagger: get and newInstance each return a new store,
 * and create returns one lazily built factory. The empty scope metadata marks the store as
 * unscoped, unlike the Singleton-tagged factories here.
 */
package com.minonia.nab.sync;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ContactsObserverStore_Factory implements Factory<ContactsObserverStore> {
    @Override
    public ContactsObserverStore get() {
        return new ContactsObserverStore();
    }

    public static ContactsObserverStore_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ContactsObserverStore newInstance() {
        return new ContactsObserverStore();
    }

    private static final class InstanceHolder {
        static final ContactsObserverStore_Factory INSTANCE = new ContactsObserverStore_Factory();
    }
}
