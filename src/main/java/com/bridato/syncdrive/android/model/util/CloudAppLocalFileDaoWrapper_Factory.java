/*
 * Dagger factory for CloudAppLocalFileDaoWrapper that holds three Providers. get() resolves only
 * the CloudAppLocalFileDao and hands over the feature manager and the private folder database as
 * Providers, so those two are obtained only when the wrapper asks for them. Each get() builds a
 * new wrapper; the Singleton scope listed in ScopeMetadata is not applied here.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.thumbnails.CloudAppLocalFileDao;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppLocalFileDaoWrapper_Factory implements Factory<CloudAppLocalFileDaoWrapper> {
  private final Provider<CloudAppFeatureManager> featureManagerProvider;

  private final Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;

  private final Provider<CloudAppLocalFileDao> cloudAppLocalFileDaoProvider;

  public CloudAppLocalFileDaoWrapper_Factory(
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider,
      Provider<CloudAppLocalFileDao> cloudAppLocalFileDaoProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider;
    this.cloudAppLocalFileDaoProvider = cloudAppLocalFileDaoProvider;
  }

  @Override
  public CloudAppLocalFileDaoWrapper get() {
    // Only the third argument is resolved; the order matches the wrapper constructor.
    return newInstance(featureManagerProvider, privateFolderLocalCacheDatabaseProvider, cloudAppLocalFileDaoProvider.get());
  }

  public static CloudAppLocalFileDaoWrapper_Factory create(
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider,
      Provider<CloudAppLocalFileDao> cloudAppLocalFileDaoProvider) {
    return new CloudAppLocalFileDaoWrapper_Factory(featureManagerProvider, privateFolderLocalCacheDatabaseProvider, cloudAppLocalFileDaoProvider);
  }

  // Takes the DAO as an object but the other two dependencies as Providers, matching what get()
  // passes.
  public static CloudAppLocalFileDaoWrapper newInstance(
      Provider<CloudAppFeatureManager> featureManagerProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider,
      CloudAppLocalFileDao cloudAppLocalFileDao) {
    return new CloudAppLocalFileDaoWrapper(featureManagerProvider, privateFolderLocalCacheDatabaseProvider, cloudAppLocalFileDao);
  }
}
