/*
 * Supplies RepositoryManagerSyncImpl objects to dependency injection from four providers. get()
 * resolves three of them at once: the repository manager, the search helper and the API config
 * manager. The feature-manager provider is passed through unresolved, so the built object reads
 * feature flags when it runs. create() wraps the providers, and newInstance() calls the
 * constructor directly.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.CloudAppFeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.util.CloudAppRepositoryManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryManagerSyncImpl_Factory implements Factory<RepositoryManagerSyncImpl> {
  private final Provider<CloudAppRepositoryManager> repositoryManagerProvider;

  private final Provider<CloudAppSearchQueryResultHelper> searchQueryResultHelperProvider;

  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  // Unlike the other three fields, it is never resolved here; the provider itself becomes the
  // constructor argument.
  private final Provider<CloudAppFeatureManager> featureManagerProvider;

  public RepositoryManagerSyncImpl_Factory(
      Provider<CloudAppRepositoryManager> repositoryManagerProvider,
      Provider<CloudAppSearchQueryResultHelper> searchQueryResultHelperProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.searchQueryResultHelperProvider = searchQueryResultHelperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public RepositoryManagerSyncImpl get() {
    // Each call resolves the first three providers once and builds a new object, so later changes
    // in what those providers yield do not reach an instance that already exists. The feature
    // manager, passed as a provider, is still looked up afresh by that instance.
    return newInstance(repositoryManagerProvider.get(), searchQueryResultHelperProvider.get(), apiConfigManagerProvider.get(), featureManagerProvider);
  }

  // Stores all four providers in the same order as the constructor; none is resolved yet.
  public static RepositoryManagerSyncImpl_Factory create(
      Provider<CloudAppRepositoryManager> repositoryManagerProvider,
      Provider<CloudAppSearchQueryResultHelper> searchQueryResultHelperProvider,
      Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<CloudAppFeatureManager> featureManagerProvider) {
    return new RepositoryManagerSyncImpl_Factory(repositoryManagerProvider, searchQueryResultHelperProvider, apiConfigManagerProvider, featureManagerProvider);
  }

  // The last parameter stays a Provider because the constructor requires one, while the first
  // three must already be resolved.
  public static RepositoryManagerSyncImpl newInstance(
      CloudAppRepositoryManager repositoryManager,
      CloudAppSearchQueryResultHelper searchQueryResultHelper,
      CloudAppApiConfigManager apiConfigManager,
      Provider<CloudAppFeatureManager> featureManagerProvider) {
    return new RepositoryManagerSyncImpl(repositoryManager, searchQueryResultHelper, apiConfigManager, featureManagerProvider);
  }
}
