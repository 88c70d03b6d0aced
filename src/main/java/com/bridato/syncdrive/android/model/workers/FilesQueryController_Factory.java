/*
 * Dagger factory for FilesQueryController. get() resolves the query mapper, the log, the coroutine
 * context provider and the page count helper. It hands fileQueryWrapperProvider over unresolved,
 * because the controller keeps a Provider<FileQueryWrapper> and calls get() on it once per
 * getDescriptionContainers call. create and newInstance are static forms of this factory's
 * constructor and of the controller's constructor.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FilesQueryController_Factory implements Factory<FilesQueryController> {
  private final Provider<QueryMapper> queryMapperProvider;

  private final Provider<Log> logProvider;

  /**
   * Resolved once per get() call; the controller passes the resulting object to each
   * FilesQueryTask it creates.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<PageCountHelper> pageCountHelperProvider;

  /**
   * Unlike the other four fields, this provider is never resolved in this factory.
   */
  private final Provider<FileQueryWrapper> fileQueryWrapperProvider;

  public FilesQueryController_Factory(Provider<QueryMapper> queryMapperProvider,
      Provider<Log> logProvider, Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PageCountHelper> pageCountHelperProvider,
      Provider<FileQueryWrapper> fileQueryWrapperProvider) {
    this.queryMapperProvider = queryMapperProvider;
    this.logProvider = logProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.pageCountHelperProvider = pageCountHelperProvider;
    this.fileQueryWrapperProvider = fileQueryWrapperProvider;
  }

  @Override
  public FilesQueryController get() {
    // Each call builds a new controller, and the four resolved dependencies are as shared or fresh
    // as their bindings make them.
    return newInstance(queryMapperProvider.get(), logProvider.get(), coroutineContextProvider.get(), pageCountHelperProvider.get(), fileQueryWrapperProvider);
  }

  public static FilesQueryController_Factory create(Provider<QueryMapper> queryMapperProvider,
      Provider<Log> logProvider, Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PageCountHelper> pageCountHelperProvider,
      Provider<FileQueryWrapper> fileQueryWrapperProvider) {
    return new FilesQueryController_Factory(queryMapperProvider, logProvider, coroutineContextProvider, pageCountHelperProvider, fileQueryWrapperProvider);
  }

  /**
   * Arguments must follow the controller's constructor order: mapper, log, coroutine context
   * provider, page count helper, then the wrapper provider.
   */
  public static FilesQueryController newInstance(QueryMapper queryMapper, Log log,
      CoroutineContextProvider coroutineContextProvider, PageCountHelper pageCountHelper,
      Provider<FileQueryWrapper> fileQueryWrapperProvider) {
    return new FilesQueryController(queryMapper, log, coroutineContextProvider, pageCountHelper, fileQueryWrapperProvider);
  }
}
