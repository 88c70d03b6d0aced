/*
 * Binds LocalFileCacheHashDb to CloudAppLocalFileCacheHashDb. It pulls the implementation from its
 * provider, passes it to CloudAppModelLibraryModule.provideLocalFileCacheHashDb, and returns the
 * non-null result. The Singleton scope is recorded as metadata only; nothing is cached in this
 * class, so each get() repeats both steps.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.thumbnails.CloudAppLocalFileCacheHashDb;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileCacheHashDb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudAppModelLibraryModule_ProvideLocalFileCacheHashDbFactory implements Factory<LocalFileCacheHashDb> {
  private final CloudAppModelLibraryModule module;

  /**
   * Provider of the concrete hash database object, queried on every get() call.
   */
  private final Provider<CloudAppLocalFileCacheHashDb> cloudAppLocalFileCacheHashDbProvider;

  public CloudAppModelLibraryModule_ProvideLocalFileCacheHashDbFactory(
      CloudAppModelLibraryModule module,
      Provider<CloudAppLocalFileCacheHashDb> cloudAppLocalFileCacheHashDbProvider) {
    this.module = module;
    this.cloudAppLocalFileCacheHashDbProvider = cloudAppLocalFileCacheHashDbProvider;
  }

  @Override
  public LocalFileCacheHashDb get() {
    // A failure inside the provider stops the call before the module method is invoked.
    return provideLocalFileCacheHashDb(module, cloudAppLocalFileCacheHashDbProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideLocalFileCacheHashDbFactory create(
      CloudAppModelLibraryModule module,
      Provider<CloudAppLocalFileCacheHashDb> cloudAppLocalFileCacheHashDbProvider) {
    return new CloudAppModelLibraryModule_ProvideLocalFileCacheHashDbFactory(module, cloudAppLocalFileCacheHashDbProvider);
  }

  public static LocalFileCacheHashDb provideLocalFileCacheHashDb(
      CloudAppModelLibraryModule instance, CloudAppLocalFileCacheHashDb cloudAppLocalFileCacheHashDb) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalFileCacheHashDb(cloudAppLocalFileCacheHashDb));
  }
}
