/*
 * Supplies the FolderItemTransferObserverStore used for download observers: get() takes a
 * CoroutineContextProvider from its provider and passes it to
 * DvtDaggerModule.provideDownloadFolderItemObserverStore. The Named qualifier metadata means this
 * binding is requested through a @Named qualifier, and the Singleton scope metadata marks it as
 * scoped. This class itself stores only the module and the provider, never a built store.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DvtDaggerModule_ProvideDownloadFolderItemObserverStoreFactory implements Factory<FolderItemTransferObserverStore> {
  private final DvtDaggerModule module;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public DvtDaggerModule_ProvideDownloadFolderItemObserverStoreFactory(DvtDaggerModule module,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.module = module;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public FolderItemTransferObserverStore get() {
    // Resolves the coroutine context provider on each call and then asks the module for a new
    // store; any caching is left to the holder of this factory.
    return provideDownloadFolderItemObserverStore(module, coroutineContextProvider.get());
  }

  public static DvtDaggerModule_ProvideDownloadFolderItemObserverStoreFactory create(
      DvtDaggerModule module,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    // Static entry point the component uses to wire the module and the provider.
    return new DvtDaggerModule_ProvideDownloadFolderItemObserverStoreFactory(module, coroutineContextProvider);
  }

  public static FolderItemTransferObserverStore provideDownloadFolderItemObserverStore(
      DvtDaggerModule instance, CoroutineContextProvider coroutineContextProvider) {
    // A null returned by the module method is turned into a NullPointerException here instead of
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadFolderItemObserverStore(coroutineContextProvider));
  }
}
