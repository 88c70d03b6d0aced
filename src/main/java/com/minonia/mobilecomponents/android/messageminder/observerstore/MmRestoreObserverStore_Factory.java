/*
 * Supplies MmRestoreObserverStore instances to a Dagger graph by holding a provider of
 * CoroutineContextProvider and passing what it yields to the store's constructor. get() calls
 * newInstance every time and stores nothing, so the singleton scope recorded in the annotations is
 * not applied by this class.
 */
package com.minonia.mobilecomponents.android.messageminder.observerstore;

import com.minonia.android.coroutines.CoroutineContextProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * A provider of the application-scoped instance of {@link MmRestoreObserverStore}.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MmRestoreObserverStore_Factory implements Factory<MmRestoreObserverStore> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public MmRestoreObserverStore_Factory(Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public MmRestoreObserverStore get() {
    // The provider is queried on each call, so every returned store may get a freshly provided
    // context provider.
    return newInstance(coroutineContextProvider.get());
  }

  public static MmRestoreObserverStore_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new MmRestoreObserverStore_Factory(coroutineContextProvider);
  }

  public static MmRestoreObserverStore newInstance(
      CoroutineContextProvider coroutineContextProvider) {
    return new MmRestoreObserverStore(coroutineContextProvider);
  }
}
