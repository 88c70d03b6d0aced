/*
 * Builds the CloudAppLocalFileDao binding from three dependencies that are handled in two
 * different ways. ApiConfigManager is resolved to an instance on each get() call. The
 * CloudAppNativeMediaDao and CloudAppLocalFileCacheHashDb providers are passed to the module
 * unresolved, so the module receives the providers themselves rather than the objects they
 * produce. The result is null-checked, and the Singleton scope is recorded as metadata only.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.thumbnails.CloudAppLocalFileCacheHashDb;
import com.bridato.syncdrive.android.model.thumbnails.CloudAppLocalFileDao;
import com.bridato.syncdrive.android.model.thumbnails.CloudAppNativeMediaDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CloudAppModelLibraryModule_ProvideCloudAppLocalFileDaoFactory implements Factory<CloudAppLocalFileDao> {
  private final CloudAppModelLibraryModule module;

  // Resolved to a concrete ApiConfigManager before the module is called.
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  // Passed through as a Provider, so get() never calls get() on it.
  private final Provider<CloudAppNativeMediaDao> nativeMediaDaoProvider;

  // Also forwarded as a Provider, which leaves its resolution to the code that receives it.
  private final Provider<CloudAppLocalFileCacheHashDb> localFileCacheHashDbProvider;

  public CloudAppModelLibraryModule_ProvideCloudAppLocalFileDaoFactory(
      CloudAppModelLibraryModule module, Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<CloudAppNativeMediaDao> nativeMediaDaoProvider,
      Provider<CloudAppLocalFileCacheHashDb> localFileCacheHashDbProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.nativeMediaDaoProvider = nativeMediaDaoProvider;
    this.localFileCacheHashDbProvider = localFileCacheHashDbProvider;
  }

  @Override
  public CloudAppLocalFileDao get() {
    // Only apiConfigManagerProvider.get() runs here. The other two arguments are the provider
    // fields, which match the Provider parameter types of the static helper.
    return provideCloudAppLocalFileDao(module, apiConfigManagerProvider.get(), nativeMediaDaoProvider, localFileCacheHashDbProvider);
  }

  public static CloudAppModelLibraryModule_ProvideCloudAppLocalFileDaoFactory create(
      CloudAppModelLibraryModule module,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<CloudAppNativeMediaDao> nativeMediaDaoProvider,
      Provider<CloudAppLocalFileCacheHashDb> localFileCacheHashDbProvider) {
    // The parameter order is module, config manager, media DAO, hash DB, and it must match the
    // constructor's order.
    return new CloudAppModelLibraryModule_ProvideCloudAppLocalFileDaoFactory(module, apiConfigManagerProvider, nativeMediaDaoProvider, localFileCacheHashDbProvider);
  }

  public static CloudAppLocalFileDao provideCloudAppLocalFileDao(
      CloudAppModelLibraryModule instance, ApiConfigManager apiConfigManager,
      Provider<CloudAppNativeMediaDao> nativeMediaDaoProvider,
      Provider<CloudAppLocalFileCacheHashDb> localFileCacheHashDbProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns a null DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideCloudAppLocalFileDao(apiConfigManager, nativeMediaDaoProvider, localFileCacheHashDbProvider));
  }
}
