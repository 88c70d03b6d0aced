/*
 * Dagger-generated factory for DVTRestoreObserverStore that reads a CoroutineContextProvider from
 * its provider and passes it to the store's constructor. create() wraps a provider, and
 * newInstance() is the direct construction path that get() delegates to.
 */
package com.minonia.mobilecomponents.android.dvtransfer.observerstore;

import com.minonia.android.coroutines.CoroutineContextProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata means the component does not cache this binding, so each request builds a
 * new store.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DVTRestoreObserverStore_Factory implements Factory<DVTRestoreObserverStore> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public DVTRestoreObserverStore_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public DVTRestoreObserverStore get() {
    // Each call builds a separate store.
    return newInstance(coroutineContextProvider.get());
  }

  public static DVTRestoreObserverStore_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new DVTRestoreObserverStore_Factory(coroutineContextProvider);
  }

  public static DVTRestoreObserverStore newInstance(
      CoroutineContextProvider coroutineContextProvider) {
    return new DVTRestoreObserverStore(coroutineContextProvider);
  }
}
