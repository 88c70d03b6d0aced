/*
 * Binds LocalFileDao to CloudAppLocalFileDao. get() takes the concrete DAO from its provider,
 * passes it to CloudAppModelLibraryModule.provideLocalFileDao, and returns the result after a null
 * check. The Singleton scope is only metadata, so this factory calls the provider and the module
 * anew on each call and leaves any caching to whatever wraps it.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.thumbnails.CloudAppLocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideLocalFileDaoFactory implements Factory<LocalFileDao> {
  private final CloudAppModelLibraryModule module;

  /**
   * Source of the concrete DAO that is passed into the module.
   */
  private final Provider<CloudAppLocalFileDao> cloudAppLocalFileDaoProvider;

  public CloudAppModelLibraryModule_ProvideLocalFileDaoFactory(CloudAppModelLibraryModule module,
      Provider<CloudAppLocalFileDao> cloudAppLocalFileDaoProvider) {
    this.module = module;
    this.cloudAppLocalFileDaoProvider = cloudAppLocalFileDaoProvider;
  }

  @Override
  public LocalFileDao get() {
    return provideLocalFileDao(module, cloudAppLocalFileDaoProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideLocalFileDaoFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppLocalFileDao> cloudAppLocalFileDaoProvider) {
    return new CloudAppModelLibraryModule_ProvideLocalFileDaoFactory(module, cloudAppLocalFileDaoProvider);
  }

  /**
   * Static entry point with the same null check as get(), for callers that already hold the module
   * and the DAO.
   */
  public static LocalFileDao provideLocalFileDao(CloudAppModelLibraryModule instance,
      CloudAppLocalFileDao cloudAppLocalFileDao) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalFileDao(cloudAppLocalFileDao));
  }
}
