/*
 * Supplies the ThumbnailLocalFileDao, recorded as Singleton-scoped, from an ApiConfigManager, a
 * NativeMediaDao and a LocalFileCacheHashDb. Only the ApiConfigManager is resolved when get()
 * runs; the other two are passed to the module as Providers, so when and whether they are resolved
 * is left to the module. A null result raises an exception instead of being injected.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileCacheHashDb;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailLocalFileDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideThumbnailLocalFileDaoFactory
    implements Factory<ThumbnailLocalFileDao> {
  private final ModelLibraryModule module;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  /**
   * Passed on as a Provider and never resolved inside this class.
   */
  private final Provider<NativeMediaDao> nativeMediaDaoProvider;

  /**
   * Passed on as a Provider and never resolved inside this class, like the media DAO provider.
   */
  private final Provider<LocalFileCacheHashDb> localFileCacheHashDbProvider;

  public ModelLibraryModule_ProvideThumbnailLocalFileDaoFactory(
      ModelLibraryModule module,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<NativeMediaDao> nativeMediaDaoProvider,
      Provider<LocalFileCacheHashDb> localFileCacheHashDbProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.nativeMediaDaoProvider = nativeMediaDaoProvider;
    this.localFileCacheHashDbProvider = localFileCacheHashDbProvider;
  }

  @Override
  public ThumbnailLocalFileDao get() {
    // Only apiConfigManagerProvider.get() runs here, so a failure in building the config manager
    // surfaces before the module is called, while the media DAO and cache database are not touched
    // by this line.
    return Preconditions.checkNotNullFromProvides(
        module.provideThumbnailLocalFileDao(
            apiConfigManagerProvider.get(), nativeMediaDaoProvider, localFileCacheHashDbProvider));
  }

  public static ModelLibraryModule_ProvideThumbnailLocalFileDaoFactory create(
      ModelLibraryModule module,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<NativeMediaDao> nativeMediaDaoProvider,
      Provider<LocalFileCacheHashDb> localFileCacheHashDbProvider) {
    return new ModelLibraryModule_ProvideThumbnailLocalFileDaoFactory(
        module, apiConfigManagerProvider, nativeMediaDaoProvider, localFileCacheHashDbProvider);
  }

  /**
   * Takes the ApiConfigManager as an instance but still needs the other two as providers, matching
   * what get() passes.
   */
  public static ThumbnailLocalFileDao provideThumbnailLocalFileDao(
      ModelLibraryModule module,
      ApiConfigManager apiConfigManager,
      Provider<NativeMediaDao> nativeMediaDaoProvider,
      Provider<LocalFileCacheHashDb> localFileCacheHashDbProvider) {
    return Preconditions.checkNotNullFromProvides(
        module.provideThumbnailLocalFileDao(
            apiConfigManager, nativeMediaDaoProvider, localFileCacheHashDbProvider));
  }
}
