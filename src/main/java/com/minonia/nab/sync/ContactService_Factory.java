/*
 * Builds ContactService objects for Dagger from two providers: one for the NabSyncManager and one
 * for a weak reference to the ContactsObserverStore. Because this factory must keep the supplied
 * providers, create builds a new factory on each call instead of returning a shared instance.
 */
package com.minonia.nab.sync;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ContactService_Factory implements Factory<ContactService> {
    private final Provider<NabSyncManager> nabSyncManagerProvider;

    private final Provider<WeakReference<ContactsObserverStore>> contactsObserverStoreProvider;

    public ContactService_Factory(Provider<NabSyncManager> nabSyncManagerProvider,
            Provider<WeakReference<ContactsObserverStore>> contactsObserverStoreProvider) {
        this.nabSyncManagerProvider = nabSyncManagerProvider;
        this.contactsObserverStoreProvider = contactsObserverStoreProvider;
    }

    @Override
    public ContactService get() {
        // Both providers are asked again on each get, so whether ContactService instances share
        // dependencies depends on how those providers are scoped.
        return newInstance(nabSyncManagerProvider.get(), contactsObserverStoreProvider.get());
    }

    public static ContactService_Factory create(Provider<NabSyncManager> nabSyncManagerProvider,
            Provider<WeakReference<ContactsObserverStore>> contactsObserverStoreProvider) {
        return new ContactService_Factory(nabSyncManagerProvider, contactsObserverStoreProvider);
    }

    // Skips the providers and passes the given dependencies straight to the constructor, for
    // callers that already hold them.
    public static ContactService newInstance(NabSyncManager nabSyncManager,
            WeakReference<ContactsObserverStore> contactsObserverStoreRef) {
        return new ContactService(nabSyncManager, contactsObserverStoreRef);
    }
}
