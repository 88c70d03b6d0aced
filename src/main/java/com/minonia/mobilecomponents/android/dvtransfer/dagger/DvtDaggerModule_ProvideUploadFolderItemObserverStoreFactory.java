/*
 * Supplies the upload FolderItemTransferObserverStore, which the module builds from a
 * CoroutineContextProvider. get() resolves the context provider, then calls the static
 * provideUploadFolderItemObserverStore. That method invokes the module and throws
 * NullPointerException if the module returns null. The binding carries Named qualifier metadata,
 * so injection points must use the matching name; the name value itself is not recorded in this
 * class.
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
public final class DvtDaggerModule_ProvideUploadFolderItemObserverStoreFactory implements Factory<FolderItemTransferObserverStore> {
  private final DvtDaggerModule module;

  /**
   * This field holds a Provider of CoroutineContextProvider, not the context itself, and it is
   * queried on every get().
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public DvtDaggerModule_ProvideUploadFolderItemObserverStoreFactory(DvtDaggerModule module,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.module = module;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public FolderItemTransferObserverStore get() {
    return provideUploadFolderItemObserverStore(module, coroutineContextProvider.get());
  }

  public static DvtDaggerModule_ProvideUploadFolderItemObserverStoreFactory create(
      DvtDaggerModule module,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new DvtDaggerModule_ProvideUploadFolderItemObserverStoreFactory(module, coroutineContextProvider);
  }

  public static FolderItemTransferObserverStore provideUploadFolderItemObserverStore(
      DvtDaggerModule instance, CoroutineContextProvider coroutineContextProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideUploadFolderItemObserverStore(coroutineContextProvider));
  }
}
