/*
 * Supplies MmBackUpObserverStore instances to a Dagger graph by holding a provider of
 * CoroutineContextProvider and handing what it yields to the store's constructor. get() runs
 * newInstance on every call and keeps no instance itself, so the singleton scope named in the
 * annotations is not enforced here.
 */
package com.minonia.mobilecomponents.android.messageminder.observerstore;

import com.minonia.android.coroutines.CoroutineContextProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * A provider of the application-scoped instance of {@link MmBackUpObserverStore}.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MmBackUpObserverStore_Factory implements Factory<MmBackUpObserverStore> {
  // Read lazily: a context provider is fetched only when get() runs, once per call.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public MmBackUpObserverStore_Factory(Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public MmBackUpObserverStore get() {
    return newInstance(coroutineContextProvider.get());
  }

  // Static entry points let generated component code build the factory or the store directly
  // without going through get().
  public static MmBackUpObserverStore_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new MmBackUpObserverStore_Factory(coroutineContextProvider);
  }

  public static MmBackUpObserverStore newInstance(
      CoroutineContextProvider coroutineContextProvider) {
    return new MmBackUpObserverStore(coroutineContextProvider);
  }
}
