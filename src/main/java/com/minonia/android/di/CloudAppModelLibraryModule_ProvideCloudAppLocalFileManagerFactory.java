/*
 * Supplies a CloudAppLocalFileManager by giving the module two providers: one for
 * CloudAppLocalFileManagerImpl and one for CloudAppMediaStoreFileManagerImpl. Neither provider is
 * resolved here. The module receives both and produces the manager, and its result is
 * null-checked. The scope metadata is empty, so the binding is unscoped and each get() calls the
 * module again.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.store.CloudAppLocalFileManager;
import com.bridato.syncdrive.android.model.datalayer.store.CloudAppLocalFileManagerImpl;
import com.bridato.syncdrive.android.model.datalayer.store.CloudAppMediaStoreFileManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks this binding as unscoped, with no instance kept between requests.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudAppModelLibraryModule_ProvideCloudAppLocalFileManagerFactory implements Factory<CloudAppLocalFileManager> {
  private final CloudAppModelLibraryModule module;

  // Handed to the module as a Provider and never resolved by this factory.
  private final Provider<CloudAppLocalFileManagerImpl> localFileManagerProvider;

  // Also forwarded unresolved, so this factory never builds a media store manager itself.
  private final Provider<CloudAppMediaStoreFileManagerImpl> mediaStoreFileManagerProvider;

  public CloudAppModelLibraryModule_ProvideCloudAppLocalFileManagerFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppLocalFileManagerImpl> localFileManagerProvider,
      Provider<CloudAppMediaStoreFileManagerImpl> mediaStoreFileManagerProvider) {
    this.module = module;
    this.localFileManagerProvider = localFileManagerProvider;
    this.mediaStoreFileManagerProvider = mediaStoreFileManagerProvider;
  }

  @Override
  public CloudAppLocalFileManager get() {
    // Passes both provider fields straight through. No get() is called on either one here, so
    // neither implementation is constructed by this method.
    return provideCloudAppLocalFileManager(module, localFileManagerProvider, mediaStoreFileManagerProvider);
  }

  public static CloudAppModelLibraryModule_ProvideCloudAppLocalFileManagerFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppLocalFileManagerImpl> localFileManagerProvider,
      Provider<CloudAppMediaStoreFileManagerImpl> mediaStoreFileManagerProvider) {
    // The argument order here is module, local file manager provider, media store provider.
    return new CloudAppModelLibraryModule_ProvideCloudAppLocalFileManagerFactory(module, localFileManagerProvider, mediaStoreFileManagerProvider);
  }

  // In this helper the module parameter is named module instead of instance, but it plays the same
  // role as in the sibling factories.
  public static CloudAppLocalFileManager provideCloudAppLocalFileManager(
      CloudAppModelLibraryModule module,
      Provider<CloudAppLocalFileManagerImpl> localFileManagerProvider,
      Provider<CloudAppMediaStoreFileManagerImpl> mediaStoreFileManagerProvider) {
    // A null manager from the module leads to a NullPointerException thrown by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideCloudAppLocalFileManager(localFileManagerProvider, mediaStoreFileManagerProvider));
  }
}
