/*
 * Dagger-generated factory that builds a DVTBackUpObserverStore from a CoroutineContextProvider.
 * Each get() call reads the provider again and hands the value to newInstance, so this factory
 * keeps no instance of its own.
 */
package com.minonia.mobilecomponents.android.dvtransfer.observerstore;

import com.minonia.android.coroutines.CoroutineContextProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope recorded here means the component caches the single store it builds; get()
 * itself builds a new store on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DVTBackUpObserverStore_Factory implements Factory<DVTBackUpObserverStore> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public DVTBackUpObserverStore_Factory(Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public DVTBackUpObserverStore get() {
    // The provider is resolved at call time, not when the factory is built.
    return newInstance(coroutineContextProvider.get());
  }

  public static DVTBackUpObserverStore_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new DVTBackUpObserverStore_Factory(coroutineContextProvider);
  }

  public static DVTBackUpObserverStore newInstance(
      CoroutineContextProvider coroutineContextProvider) {
    return new DVTBackUpObserverStore(coroutineContextProvider);
  }
}
