/*
 * Supplies an UploadFolderItemTransferObserver by resolving a
 * CloudAppUploadFolderItemTransferObserver and handing it to
 * CloudAppModelLibraryModule.provideUploadFolderItemTransferObserver. Because no scope is
 * recorded, each injection triggers a new provider lookup and a new module call. What is shared
 * between injection sites therefore depends on those two.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.dvtransfer.upload.CloudAppUploadFolderItemTransferObserver;
import com.minonia.mobilecomponents.android.dvtransfer.upload.UploadFolderItemTransferObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks the binding unscoped, unlike the Singleton-scoped factories beside
 * it.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CloudAppModelLibraryModule_ProvideUploadFolderItemTransferObserverFactory implements Factory<UploadFolderItemTransferObserver> {
  private final CloudAppModelLibraryModule module;

  // Holds a provider, not an instance, so the observer is obtained lazily on each get().
  private final Provider<CloudAppUploadFolderItemTransferObserver> cloudAppUploadFolderItemTransferObserverProvider;

  // Stores both references without resolving anything; both are expected non-null, since get()
  // dereferences them.
  public CloudAppModelLibraryModule_ProvideUploadFolderItemTransferObserverFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppUploadFolderItemTransferObserver> cloudAppUploadFolderItemTransferObserverProvider) {
    this.module = module;
    this.cloudAppUploadFolderItemTransferObserverProvider = cloudAppUploadFolderItemTransferObserverProvider;
  }

  @Override
  public UploadFolderItemTransferObserver get() {
    // Dependency first, then the module method; an exception from either propagates to the
    // injection site.
    return provideUploadFolderItemTransferObserver(module, cloudAppUploadFolderItemTransferObserverProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideUploadFolderItemTransferObserverFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppUploadFolderItemTransferObserver> cloudAppUploadFolderItemTransferObserverProvider) {
    return new CloudAppModelLibraryModule_ProvideUploadFolderItemTransferObserverFactory(module, cloudAppUploadFolderItemTransferObserverProvider);
  }

  public static UploadFolderItemTransferObserver provideUploadFolderItemTransferObserver(
      CloudAppModelLibraryModule instance,
      CloudAppUploadFolderItemTransferObserver cloudAppUploadFolderItemTransferObserver) {
    // Rejects a null module result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUploadFolderItemTransferObserver(cloudAppUploadFolderItemTransferObserver));
  }
}
