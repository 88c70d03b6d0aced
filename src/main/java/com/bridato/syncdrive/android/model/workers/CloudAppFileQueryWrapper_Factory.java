/*
 * Builds CloudAppFileQueryWrapper for Dagger from thirteen providers. It mixes two kinds of
 * dependency. get() resolves six of them at once: the description factory, log, hero image picker,
 * converter, API config manager and local file DAO. It passes the other seven to the wrapper as
 * Provider objects, so those are created only when the wrapper itself calls get() on them.
 * create() only stores the providers, and newInstance calls the constructor. The empty scope
 * metadata means each get() yields a new wrapper, and the qualifier metadata records a @Named
 * qualifier among the dependencies.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppSearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFolderManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager;
import com.bridato.syncdrive.android.model.datalayer.api.dvext.user.RemoteFolderManagerEx;
import com.bridato.syncdrive.android.model.gui.description.CloudAppRemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.Converter;
import com.bridato.syncdrive.android.model.util.HeroImagePicker;
import com.minonia.android.features.privatefolder.PrivateFolderLocalCacheDatabase;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class CloudAppFileQueryWrapper_Factory implements Factory<CloudAppFileQueryWrapper> {
  /**
   * The thirteen fields below mirror the constructor parameters one to one, in the same order.
   */
  private final Provider<CloudAppRemoteDescriptionFactory> cloudAppRemoteDescriptionFactoryProvider;

  private final Provider<Log> logProvider;

  private final Provider<HeroImagePicker> heroImagePickerProvider;

  private final Provider<Converter> converterProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  /**
   * This provider and the next are handed to the wrapper unresolved, so building the wrapper never
   * touches either folder manager.
   */
  private final Provider<RemoteFolderManagerEx> remoteFolderManagerExProvider;

  private final Provider<RemoteFolderManager> remoteFolderManagerProvider;

  /**
   * The only provider after the first five that get() resolves eagerly, so the DAO already exists
   * when the wrapper is constructed.
   */
  private final Provider<LocalFileDao> localFileDaoProvider;

  /**
   * This field and the ones after it are also forwarded as providers, so building the wrapper does
   * not build the search, repository, feature or private-folder cache objects.
   */
  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider;

  private final Provider<CloudAppSearchManager> cloudAppSearchManagerProvider;

  public CloudAppFileQueryWrapper_Factory(
      Provider<CloudAppRemoteDescriptionFactory> cloudAppRemoteDescriptionFactoryProvider,
      Provider<Log> logProvider, Provider<HeroImagePicker> heroImagePickerProvider,
      Provider<Converter> converterProvider, Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<RemoteFolderManagerEx> remoteFolderManagerExProvider,
      Provider<RemoteFolderManager> remoteFolderManagerProvider,
      Provider<LocalFileDao> localFileDaoProvider, Provider<SearchManager> searchManagerProvider,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider,
      Provider<CloudAppSearchManager> cloudAppSearchManagerProvider) {
    this.cloudAppRemoteDescriptionFactoryProvider = cloudAppRemoteDescriptionFactoryProvider;
    this.logProvider = logProvider;
    this.heroImagePickerProvider = heroImagePickerProvider;
    this.converterProvider = converterProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.remoteFolderManagerExProvider = remoteFolderManagerExProvider;
    this.remoteFolderManagerProvider = remoteFolderManagerProvider;
    this.localFileDaoProvider = localFileDaoProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.privateFolderLocalCacheDatabaseProvider = privateFolderLocalCacheDatabaseProvider;
    this.cloudAppSearchManagerProvider = cloudAppSearchManagerProvider;
  }

  @Override
  public CloudAppFileQueryWrapper get() {
    // Positions six, seven and nine to thirteen pass the Provider itself, not provider.get().
    // Changing one of these to an eager get() would also need the newInstance and constructor
    // signatures to change, and it would move that object's creation to wrapper construction time.
    return newInstance(cloudAppRemoteDescriptionFactoryProvider.get(), logProvider.get(), heroImagePickerProvider.get(), converterProvider.get(), apiConfigManagerProvider.get(), remoteFolderManagerExProvider, remoteFolderManagerProvider, localFileDaoProvider.get(), searchManagerProvider, repositoryManagerProvider, featureManagerProvider, privateFolderLocalCacheDatabaseProvider, cloudAppSearchManagerProvider);
  }

  /**
   * Only stores the thirteen providers; no dependency is resolved here.
   */
  public static CloudAppFileQueryWrapper_Factory create(
      Provider<CloudAppRemoteDescriptionFactory> cloudAppRemoteDescriptionFactoryProvider,
      Provider<Log> logProvider, Provider<HeroImagePicker> heroImagePickerProvider,
      Provider<Converter> converterProvider, Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<RemoteFolderManagerEx> remoteFolderManagerExProvider,
      Provider<RemoteFolderManager> remoteFolderManagerProvider,
      Provider<LocalFileDao> localFileDaoProvider, Provider<SearchManager> searchManagerProvider,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider,
      Provider<CloudAppSearchManager> cloudAppSearchManagerProvider) {
    return new CloudAppFileQueryWrapper_Factory(cloudAppRemoteDescriptionFactoryProvider, logProvider, heroImagePickerProvider, converterProvider, apiConfigManagerProvider, remoteFolderManagerExProvider, remoteFolderManagerProvider, localFileDaoProvider, searchManagerProvider, repositoryManagerProvider, featureManagerProvider, privateFolderLocalCacheDatabaseProvider, cloudAppSearchManagerProvider);
  }

  /**
   * The parameter list mixes resolved instances and Provider types in the same order as the
   * wrapper constructor. A test can call it directly with stub instances and stub providers.
   */
  public static CloudAppFileQueryWrapper newInstance(
      CloudAppRemoteDescriptionFactory cloudAppRemoteDescriptionFactory, Log log,
      HeroImagePicker heroImagePicker, Converter converter, ApiConfigManager apiConfigManager,
      Provider<RemoteFolderManagerEx> remoteFolderManagerExProvider,
      Provider<RemoteFolderManager> remoteFolderManagerProvider, LocalFileDao localFileDao,
      Provider<SearchManager> searchManagerProvider,
      Provider<RepositoryManager> repositoryManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PrivateFolderLocalCacheDatabase> privateFolderLocalCacheDatabaseProvider,
      Provider<CloudAppSearchManager> cloudAppSearchManagerProvider) {
    // For the seven Provider arguments, the wrapper decides when, and how often, the real object
    // is created.
    return new CloudAppFileQueryWrapper(cloudAppRemoteDescriptionFactory, log, heroImagePicker, converter, apiConfigManager, remoteFolderManagerExProvider, remoteFolderManagerProvider, localFileDao, searchManagerProvider, repositoryManagerProvider, featureManagerProvider, privateFolderLocalCacheDatabaseProvider, cloudAppSearchManagerProvider);
  }
}
