/*
 * Supplies WeakReference wrappers for the contacts observer store: get asks the store provider for
 * an instance and hands it to the module method, which wraps it in a new WeakReference on every
 * call.
 */
package com.minonia.nab.sync;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NabSyncApiLibraryModule_ProvidesWeakContactsObserverStoreFactory implements Factory<WeakReference<ContactsObserverStore>> {
  private final NabSyncApiLibraryModule module;

  private final Provider<ContactsObserverStore> contactsObserverStoreProvider;

  public NabSyncApiLibraryModule_ProvidesWeakContactsObserverStoreFactory(
      NabSyncApiLibraryModule module,
      Provider<ContactsObserverStore> contactsObserverStoreProvider) {
    this.module = module;
    this.contactsObserverStoreProvider = contactsObserverStoreProvider;
  }

  @Override
  public WeakReference<ContactsObserverStore> get() {
    // A new reference object is created per get, even when the provider returns the same store.
    return providesWeakContactsObserverStore(module, contactsObserverStoreProvider.get());
  }

  public static NabSyncApiLibraryModule_ProvidesWeakContactsObserverStoreFactory create(
      NabSyncApiLibraryModule module,
      Provider<ContactsObserverStore> contactsObserverStoreProvider) {
    return new NabSyncApiLibraryModule_ProvidesWeakContactsObserverStoreFactory(module, contactsObserverStoreProvider);
  }

  public static WeakReference<ContactsObserverStore> providesWeakContactsObserverStore(
      NabSyncApiLibraryModule module, ContactsObserverStore contactsObserverStore) {
    // Static path for callers already holding the store; checkNotNullFromProvides throws if the
    // module returns null instead of a reference.
    return Preconditions.checkNotNullFromProvides(module.providesWeakContactsObserverStore(contactsObserverStore));
  }
}
