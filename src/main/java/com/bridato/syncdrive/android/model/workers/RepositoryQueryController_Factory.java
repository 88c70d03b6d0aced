/*
 * Creates RepositoryQueryController instances as a Factory. It keeps one Provider per constructor
 * argument and, on each get(), resolves five of them into values. The RepositoryManager provider
 * is passed through unresolved, so the controller looks up its manager per query. The static
 * create method builds the factory from providers, and newInstance calls the constructor directly
 * with arguments the caller has already resolved.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryQueryController_Factory implements Factory<RepositoryQueryController> {
  private final Provider<QueryMapper> queryMapperProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  // Never resolved by this factory; it is handed to the controller as a Provider.
  private final Provider<RepositoryManager> repositoryManagerProvider;

  private final Provider<Log> logProvider;

  private final Provider<PageCountHelper> pageCountHelperProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Stores the providers as given, in the same order the controller's constructor takes its
  // arguments.
  public RepositoryQueryController_Factory(Provider<QueryMapper> queryMapperProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<RepositoryManager> repositoryManagerProvider, Provider<Log> logProvider,
      Provider<PageCountHelper> pageCountHelperProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.queryMapperProvider = queryMapperProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.logProvider = logProvider;
    this.pageCountHelperProvider = pageCountHelperProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public RepositoryQueryController get() {
    // Each call builds a new controller after calling get() on every provider except
    // repositoryManagerProvider.
    return newInstance(queryMapperProvider.get(), apiConfigManagerProvider.get(), repositoryManagerProvider, logProvider.get(), pageCountHelperProvider.get(), coroutineContextProvider.get());
  }

  // Only wraps the given providers; nothing is resolved until get() runs.
  public static RepositoryQueryController_Factory create(
      Provider<QueryMapper> queryMapperProvider, Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<RepositoryManager> repositoryManagerProvider, Provider<Log> logProvider,
      Provider<PageCountHelper> pageCountHelperProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new RepositoryQueryController_Factory(queryMapperProvider, apiConfigManagerProvider, repositoryManagerProvider, logProvider, pageCountHelperProvider, coroutineContextProvider);
  }

  // Bypasses the providers; the caller supplies every value, with the RepositoryManager still
  // passed as a Provider.
  public static RepositoryQueryController newInstance(QueryMapper queryMapper,
      ApiConfigManager apiConfigManager,
      Provider<RepositoryManager> repositoryManagerProvider, Log log,
      PageCountHelper pageCountHelper, CoroutineContextProvider coroutineContextProvider) {
    return new RepositoryQueryController(queryMapper, apiConfigManager, repositoryManagerProvider, log, pageCountHelper, coroutineContextProvider);
  }
}
