/*
 * Dagger factory for CloudAppQueryMapperImpl. It holds one provider per constructor argument and,
 * on get, asks each provider for a value and passes the four values to the constructor in the
 * order config manager, log, converter, page count helper.
 */
package com.bridato.syncdrive.android.model.mappers;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.util.CloudAppConverter;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope recorded here is applied by the component that wraps this factory; the
 * factory itself builds a new mapper on every get.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppQueryMapperImpl_Factory implements Factory<CloudAppQueryMapperImpl> {
  private final Provider<CloudAppApiConfigManager> apiConfigManagerProvider;

  private final Provider<Log> logProvider;

  private final Provider<CloudAppConverter> converterProvider;

  private final Provider<PageCountHelper> pageCountHelperProvider;

  public CloudAppQueryMapperImpl_Factory(Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<Log> logProvider, Provider<CloudAppConverter> converterProvider,
      Provider<PageCountHelper> pageCountHelperProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.logProvider = logProvider;
    this.converterProvider = converterProvider;
    this.pageCountHelperProvider = pageCountHelperProvider;
  }

  @Override
  public CloudAppQueryMapperImpl get() {
    // Providers are read here rather than in the constructor, so each dependency is resolved only
    // when a mapper is built.
    return newInstance(apiConfigManagerProvider.get(), logProvider.get(), converterProvider.get(), pageCountHelperProvider.get());
  }

  public static CloudAppQueryMapperImpl_Factory create(Provider<CloudAppApiConfigManager> apiConfigManagerProvider,
      Provider<Log> logProvider, Provider<CloudAppConverter> converterProvider,
      Provider<PageCountHelper> pageCountHelperProvider) {
    return new CloudAppQueryMapperImpl_Factory(apiConfigManagerProvider, logProvider, converterProvider, pageCountHelperProvider);
  }

  // Lets code outside the component build a mapper from ready-made dependencies without going
  // through providers.
  public static CloudAppQueryMapperImpl newInstance(CloudAppApiConfigManager apiConfigManager, Log log, CloudAppConverter converter,
      PageCountHelper pageCountHelper) {
    return new CloudAppQueryMapperImpl(apiConfigManager, log, converter, pageCountHelper);
  }
}
