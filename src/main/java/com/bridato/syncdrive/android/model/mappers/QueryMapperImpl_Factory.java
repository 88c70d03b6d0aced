/*
 * Dagger factory for QueryMapperImpl, with the same shape as the cloud app variant but typed on
 * the plain config manager and converter. It stores four providers, and get resolves them and
 * calls the constructor.
 */
package com.bridato.syncdrive.android.model.mappers;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.Converter;
import com.minonia.android.util.Log;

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
public final class QueryMapperImpl_Factory implements Factory<QueryMapperImpl> {
  // The fields keep the providers, not the values, so nothing is resolved until a mapper is asked
  // for.
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<Log> logProvider;

  private final Provider<Converter> converterProvider;

  private final Provider<PageCountHelper> pageCountHelperProvider;

  public QueryMapperImpl_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Log> logProvider, Provider<Converter> converterProvider,
      Provider<PageCountHelper> pageCountHelperProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.pageCountHelperProvider = pageCountHelperProvider;
  }

  @Override
  public QueryMapperImpl get() {
    // The argument order must match the QueryMapperImpl constructor, since config manager, log,
    // converter and page count helper are passed by position.
    return newInstance(apiConfigManagerProvider.get(), logProvider.get(), converterProvider.get(), pageCountHelperProvider.get());
  }

  // create is how the component obtains this factory; newInstance below skips providers entirely.
  public static QueryMapperImpl_Factory create(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Log> logProvider, Provider<Converter> converterProvider,
      Provider<PageCountHelper> pageCountHelperProvider) {
    return new QueryMapperImpl_Factory(apiConfigManagerProvider, logProvider, converterProvider, pageCountHelperProvider);
  }

  public static QueryMapperImpl newInstance(ApiConfigManager apiConfigManager, Log log, Converter converter,
      PageCountHelper pageCountHelper) {
    return new QueryMapperImpl(apiConfigManager, log, converter, pageCountHelper);
  }
}
