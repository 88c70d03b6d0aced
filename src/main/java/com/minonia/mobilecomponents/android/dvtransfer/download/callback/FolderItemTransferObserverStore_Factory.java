/*
 * Dagger factory that builds a FolderItemTransferObserverStore from a CoroutineContextProvider.
 * The constructor and create only keep the provider. get resolves the provider on each call and
 * constructs a new store through newInstance.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.callback;

import com.minonia.android.coroutines.CoroutineContextProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FolderItemTransferObserverStore_Factory implements Factory<FolderItemTransferObserverStore> {
  // Held unresolved, so the context provider is looked up only when a store is built.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public FolderItemTransferObserverStore_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public FolderItemTransferObserverStore get() {
    return newInstance(coroutineContextProvider.get());
  }

  public static FolderItemTransferObserverStore_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new FolderItemTransferObserverStore_Factory(coroutineContextProvider);
  }

  public static FolderItemTransferObserverStore newInstance(
      CoroutineContextProvider coroutineContextProvider) {
    return new FolderItemTransferObserverStore(coroutineContextProvider);
  }
}
