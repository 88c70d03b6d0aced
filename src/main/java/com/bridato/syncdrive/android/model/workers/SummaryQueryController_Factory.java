/*
 * Creates SummaryQueryController instances as a Factory. It stores one Provider per constructor
 * argument and, on each get(), resolves all of them except the CloudAppSearchManager provider.
 * That provider is passed through unresolved, so the controller fetches a search manager per
 * query. create builds the factory from providers, and newInstance calls the controller's
 * constructor with values the caller has already resolved.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.CloudAppSearchManager;
import com.bridato.syncdrive.android.model.gui.description.CloudAppRemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.mappers.CloudAppQueryMapper;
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
public final class SummaryQueryController_Factory implements Factory<SummaryQueryController> {
  private final Provider<CloudAppQueryMapper> cloudAppQueryMapperProvider;

  private final Provider<Log> logProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Not resolved by this factory; the controller calls get() on it inside each summary query.
  private final Provider<CloudAppSearchManager> searchManagerProvider;

  private final Provider<CloudAppRemoteDescriptionFactory> remoteDescriptionFactoryProvider;

  private final Provider<PageCountHelper> pageCountHelperProvider;

  // Providers are stored in the order of the controller's constructor parameters.
  public SummaryQueryController_Factory(Provider<CloudAppQueryMapper> cloudAppQueryMapperProvider,
      Provider<Log> logProvider, Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CloudAppSearchManager> searchManagerProvider,
      Provider<CloudAppRemoteDescriptionFactory> remoteDescriptionFactoryProvider,
      Provider<PageCountHelper> pageCountHelperProvider) {
    this.cloudAppQueryMapperProvider = cloudAppQueryMapperProvider;
    this.logProvider = logProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
    this.pageCountHelperProvider = pageCountHelperProvider;
  }

  @Override
  public SummaryQueryController get() {
    // Each call builds a new controller, calling get() on five providers at that moment and
    // handing over searchManagerProvider itself.
    return newInstance(cloudAppQueryMapperProvider.get(), logProvider.get(), coroutineContextProvider.get(), searchManagerProvider, remoteDescriptionFactoryProvider.get(), pageCountHelperProvider.get());
  }

  // Only wraps the providers; nothing is resolved until get() is called.
  public static SummaryQueryController_Factory create(
      Provider<CloudAppQueryMapper> cloudAppQueryMapperProvider, Provider<Log> logProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<CloudAppSearchManager> searchManagerProvider,
      Provider<CloudAppRemoteDescriptionFactory> remoteDescriptionFactoryProvider,
      Provider<PageCountHelper> pageCountHelperProvider) {
    return new SummaryQueryController_Factory(cloudAppQueryMapperProvider, logProvider, coroutineContextProvider, searchManagerProvider, remoteDescriptionFactoryProvider, pageCountHelperProvider);
  }

  // Skips the providers for every argument except the search manager, which the controller still
  // takes as a Provider.
  public static SummaryQueryController newInstance(CloudAppQueryMapper queryMapper, Log mLog,
      CoroutineContextProvider coroutineContextProvider,
      Provider<CloudAppSearchManager> searchManagerProvider,
      CloudAppRemoteDescriptionFactory mRemoteDescriptionFactory, PageCountHelper mPageCountHelper) {
    return new SummaryQueryController(queryMapper, mLog, coroutineContextProvider, searchManagerProvider, mRemoteDescriptionFactory, mPageCountHelper);
  }
}
