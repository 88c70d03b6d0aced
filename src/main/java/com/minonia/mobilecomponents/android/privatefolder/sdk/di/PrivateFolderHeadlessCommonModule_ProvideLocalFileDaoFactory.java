/*
 * Provides the LocalFileDao binding from three inputs handled in two ways. The ApiConfigManager is
 * resolved at get() time, while the NativeMediaDao and LocalFileCacheHashDb providers are handed
 * to the module unresolved. The module therefore decides whether and when those two are created,
 * and its result is checked for null.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileCacheHashDb;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.NativeMediaDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only metadata; this factory calls the module on every get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvideLocalFileDaoFactory implements Factory<LocalFileDao> {
  private final PrivateFolderHeadlessCommonModule module;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<NativeMediaDao> nativeMediaDaoProvider;

  private final Provider<LocalFileCacheHashDb> localFileCacheHashDbProvider;

  public PrivateFolderHeadlessCommonModule_ProvideLocalFileDaoFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<NativeMediaDao> nativeMediaDaoProvider,
      Provider<LocalFileCacheHashDb> localFileCacheHashDbProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.nativeMediaDaoProvider = nativeMediaDaoProvider;
    this.localFileCacheHashDbProvider = localFileCacheHashDbProvider;
  }

  @Override
  public LocalFileDao get() {
    // Only apiConfigManagerProvider.get() runs here. The other two providers pass through, so an
    // error building them surfaces later, whenever they are first called.
    return provideLocalFileDao(module, apiConfigManagerProvider.get(), nativeMediaDaoProvider, localFileCacheHashDbProvider);
  }

  public static PrivateFolderHeadlessCommonModule_ProvideLocalFileDaoFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<NativeMediaDao> nativeMediaDaoProvider,
      Provider<LocalFileCacheHashDb> localFileCacheHashDbProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideLocalFileDaoFactory(module, apiConfigManagerProvider, nativeMediaDaoProvider, localFileCacheHashDbProvider);
  }

  /**
   * Two of the parameters are providers rather than instances, so callers of this static method
   * must supply Provider objects for them as well.
   */
  public static LocalFileDao provideLocalFileDao(PrivateFolderHeadlessCommonModule instance,
      ApiConfigManager apiConfigManager,
      Provider<NativeMediaDao> nativeMediaDaoProvider,
      Provider<LocalFileCacheHashDb> localFileCacheHashDbProvider) {
    // A null LocalFileDao from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalFileDao(apiConfigManager, nativeMediaDaoProvider, localFileCacheHashDbProvider));
  }
}
