/*
 * Supplies a LocalFileManager from two candidate implementations, a CloudAppLocalFileManagerImpl
 * and a CloudAppMediaStoreFileManagerImpl. get() passes the two providers themselves, not
 * instances, to CloudAppModelLibraryModule.provideLocalFileManager. Neither implementation is
 * requested here, so the module decides which one, if any, to obtain. The result is returned after
 * a null check, and with no scope recorded, each get() calls the module again.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.store.CloudAppLocalFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.CloudAppMediaStoreFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideLocalFileManagerFactory implements Factory<LocalFileManager> {
  private final CloudAppModelLibraryModule module;

  /**
   * Kept as a Provider and never called in this class, so requesting the local file manager is
   * deferred to the module.
   */
  private final Provider<CloudAppLocalFileManagerImpl> localFileManagerProvider;

  /**
   * Also passed on without being read here, so this class never requests a media store manager
   * itself.
   */
  private final Provider<CloudAppMediaStoreFileManagerImpl> mediaStoreFileManagerProvider;

  public CloudAppModelLibraryModule_ProvideLocalFileManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppLocalFileManagerImpl> localFileManagerProvider,
      Provider<CloudAppMediaStoreFileManagerImpl> mediaStoreFileManagerProvider) {
    this.module = module;
    this.localFileManagerProvider = localFileManagerProvider;
    this.mediaStoreFileManagerProvider = mediaStoreFileManagerProvider;
  }

  @Override
  public LocalFileManager get() {
    return provideLocalFileManager(module, localFileManagerProvider, mediaStoreFileManagerProvider);
  }

  public static CloudAppModelLibraryModule_ProvideLocalFileManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppLocalFileManagerImpl> localFileManagerProvider,
      Provider<CloudAppMediaStoreFileManagerImpl> mediaStoreFileManagerProvider) {
    return new CloudAppModelLibraryModule_ProvideLocalFileManagerFactory(module, localFileManagerProvider, mediaStoreFileManagerProvider);
  }

  public static LocalFileManager provideLocalFileManager(CloudAppModelLibraryModule instance,
      Provider<CloudAppLocalFileManagerImpl> localFileManagerProvider,
      Provider<CloudAppMediaStoreFileManagerImpl> mediaStoreFileManagerProvider) {
    // A null return from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalFileManager(localFileManagerProvider, mediaStoreFileManagerProvider));
  }
}
