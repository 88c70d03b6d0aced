/*
 * Exposes the restore transfer observer under its RestoreFolderItemTransferObserver type. get()
 * gets the CloudAppRestoreFolderItemTransferObserver from its provider and passes it to
 * CloudAppModelLibraryModule.provideRestoreFolderItemTransferObserver, then returns the result
 * after a null check. This binding has no qualifier, so plain requests for the observer type
 * resolve here.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.dvtransfer.download.CloudAppRestoreFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.download.RestoreFolderItemTransferObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton appears only as metadata, and this class keeps no reference to earlier results.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideRestoreFolderItemTransferObserverFactory implements Factory<RestoreFolderItemTransferObserver> {
  private final CloudAppModelLibraryModule module;

  private final Provider<CloudAppRestoreFolderItemTransferObserver> cloudAppRestoreFolderItemTransferObserverProvider;

  public CloudAppModelLibraryModule_ProvideRestoreFolderItemTransferObserverFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRestoreFolderItemTransferObserver> cloudAppRestoreFolderItemTransferObserverProvider) {
    this.module = module;
    this.cloudAppRestoreFolderItemTransferObserverProvider = cloudAppRestoreFolderItemTransferObserverProvider;
  }

  @Override
  public RestoreFolderItemTransferObserver get() {
    // The dependency is fetched first and the module method then runs with it. Each call repeats
    // both steps.
    return provideRestoreFolderItemTransferObserver(module, cloudAppRestoreFolderItemTransferObserverProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideRestoreFolderItemTransferObserverFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppRestoreFolderItemTransferObserver> cloudAppRestoreFolderItemTransferObserverProvider) {
    // Each call returns a new factory, so no instance is shared between callers of create.
    return new CloudAppModelLibraryModule_ProvideRestoreFolderItemTransferObserverFactory(module, cloudAppRestoreFolderItemTransferObserverProvider);
  }

  public static RestoreFolderItemTransferObserver provideRestoreFolderItemTransferObserver(
      CloudAppModelLibraryModule instance,
      CloudAppRestoreFolderItemTransferObserver cloudAppRestoreFolderItemTransferObserver) {
    // Throws NullPointerException when the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideRestoreFolderItemTransferObserver(cloudAppRestoreFolderItemTransferObserver));
  }
}
