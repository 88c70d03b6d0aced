/*
 * Produces the FolderItemTransferObservable binding from a
 * CloudAppRestoreFolderItemTransferObserver. get() fetches the observer from its provider and
 * passes it through CloudAppModelLibraryModule.provideRestoreFolderItemTransferObservable. The
 * concrete class behind this observable is the same one the RestoreFolderItemTransferObserver
 * binding takes as its input.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.dvtransfer.download.CloudAppRestoreFolderItemTransferObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideRestoreFolderItemTransferObservableFactory implements Factory<FolderItemTransferObservable> {
  private final CloudAppModelLibraryModule module;

  /**
   * This provider is held but not called until get(), so any failure while building the observer
   * shows up at resolution time, not when the factory is constructed.
   */
  private final Provider<CloudAppRestoreFolderItemTransferObserver> cloudAppRestoreFolderItemTransferObserverProvider;

  public CloudAppModelLibraryModule_ProvideRestoreFolderItemTransferObservableFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRestoreFolderItemTransferObserver> cloudAppRestoreFolderItemTransferObserverProvider) {
    this.module = module;
    this.cloudAppRestoreFolderItemTransferObserverProvider = cloudAppRestoreFolderItemTransferObserverProvider;
  }

  @Override
  public FolderItemTransferObservable get() {
    return provideRestoreFolderItemTransferObservable(module, cloudAppRestoreFolderItemTransferObserverProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideRestoreFolderItemTransferObservableFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRestoreFolderItemTransferObserver> cloudAppRestoreFolderItemTransferObserverProvider) {
    return new CloudAppModelLibraryModule_ProvideRestoreFolderItemTransferObservableFactory(module, cloudAppRestoreFolderItemTransferObserverProvider);
  }

  public static FolderItemTransferObservable provideRestoreFolderItemTransferObservable(
      CloudAppModelLibraryModule instance,
      CloudAppRestoreFolderItemTransferObserver cloudAppRestoreFolderItemTransferObserver) {
    // A null result from the module method is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRestoreFolderItemTransferObservable(cloudAppRestoreFolderItemTransferObserver));
  }
}
