/*
 * Builds CloudAppRepositoryQueryController for Dagger from six providers. get() resolves five of
 * them and passes the RepositoryManager provider through unresolved, so the controller decides
 * when a repository manager is created. create() only stores providers, and newInstance calls the
 * constructor. The empty qualifier and scope metadata mean that no named bindings are involved and
 * that each get() returns a new controller.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CloudAppRepositoryQueryController_Factory implements Factory<CloudAppRepositoryQueryController> {
  private final Provider<QueryMapper> queryMapperProvider;

  /**
   * Typed as the cloud-app config manager because the controller constructor requires that
   * subtype, not the base ApiConfigManager.
   */
  private final Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider;

  /**
   * Kept as a provider all the way into the controller, which receives Provider<RepositoryManager>
   * rather than an instance.
   */
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Log> logProvider;

  private final Provider<PageCountHelper> pageCountHelperProvider;

  /**
   * A provider of the coroutine context provider; get() on it yields the context provider object
   * that the controller stores.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public CloudAppRepositoryQueryController_Factory(Provider<QueryMapper> queryMapperProvider,
      Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider,
      Provider<RepositoryManager> repositoryManagerProvider, Provider<Log> logProvider,
      Provider<PageCountHelper> pageCountHelperProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.queryMapperProvider = queryMapperProvider;
    this.cloudAppApiConfigManagerProvider = cloudAppApiConfigManagerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.logProvider = logProvider;
    this.pageCountHelperProvider = pageCountHelperProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public CloudAppRepositoryQueryController get() {
    // Only the third argument is passed unresolved; the order must match the controller
    // constructor.
    return newInstance(queryMapperProvider.get(), cloudAppApiConfigManagerProvider.get(), repositoryManagerProvider, logProvider.get(), pageCountHelperProvider.get(), coroutineContextProvider.get());
  }

  /**
   * Only wraps the providers; nothing in the graph is built until get() is called.
   */
  public static CloudAppRepositoryQueryController_Factory create(
      Provider<QueryMapper> queryMapperProvider,
      Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider,
      Provider<RepositoryManager> repositoryManagerProvider, Provider<Log> logProvider,
      Provider<PageCountHelper> pageCountHelperProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new CloudAppRepositoryQueryController_Factory(queryMapperProvider, cloudAppApiConfigManagerProvider, repositoryManagerProvider, logProvider, pageCountHelperProvider, coroutineContextProvider);
  }

  /**
   * Lets a caller build the controller from ready instances plus a repository-manager provider,
   * with no factory state.
   */
  public static CloudAppRepositoryQueryController newInstance(QueryMapper queryMapper,
      CloudAppApiConfigManager apiConfigManager,
      Provider<RepositoryManager> repositoryManagerProvider, Log log,
      PageCountHelper pageCountHelper, CoroutineContextProvider coroutineContextProvider) {
    return new CloudAppRepositoryQueryController(queryMapper, apiConfigManager, repositoryManagerProvider, log, pageCountHelper, coroutineContextProvider);
  }
}
