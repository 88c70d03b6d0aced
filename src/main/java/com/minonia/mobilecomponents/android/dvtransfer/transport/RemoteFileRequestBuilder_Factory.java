/*
 * Supplies RemoteFileRequestBuilder instances for dependency injection. It holds one Provider for
 * each constructor argument, and each get() reads every provider and builds a new builder. The
 * static create wraps a set of providers in a factory, while newInstance calls the constructor
 * directly with ready values. Both paths keep the argument order of the RemoteFileRequestBuilder
 * constructor. Nothing is cached here, so any sharing of instances depends on the providers
 * themselves.
 */
package com.minonia.mobilecomponents.android.dvtransfer.transport;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mockable.google.gson.GsonFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteFileRequestBuilder_Factory implements Factory<RemoteFileRequestBuilder> {
  // The provider fields mirror the seven constructor parameters one for one.
  private final Provider<Converter> converterProvider;

  private final Provider<Log> logProvider;

  private final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;

  private final Provider<GsonFactory> gsonFactoryProvider;

  // Only stores the providers; no dependency is resolved until get() is called.
  public RemoteFileRequestBuilder_Factory(Provider<Converter> converterProvider,
      Provider<Log> logProvider, Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<GsonFactory> gsonFactoryProvider) {
    this.converterProvider = converterProvider;
    this.logProvider = logProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.gsonFactoryProvider = gsonFactoryProvider;
  }

  // Every call reads each provider again, in constructor order, and returns a new builder. Whether
  // the dependencies are shared between builders depends on what each provider returns.
  @Override
  public RemoteFileRequestBuilder get() {
    return newInstance(converterProvider.get(), logProvider.get(), requestHeaderBuilderProvider.get(), dvtConfigurableProvider.get(), featureManagerProvider.get(), mediaStoreHelperProvider.get(), gsonFactoryProvider.get());
  }

  // Static entry point that builds a factory from the given providers without resolving any of
  // them.
  public static RemoteFileRequestBuilder_Factory create(Provider<Converter> converterProvider,
      Provider<Log> logProvider, Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
      Provider<GsonFactory> gsonFactoryProvider) {
    return new RemoteFileRequestBuilder_Factory(converterProvider, logProvider, requestHeaderBuilderProvider, dvtConfigurableProvider, featureManagerProvider, mediaStoreHelperProvider, gsonFactoryProvider);
  }

  // Builds a RemoteFileRequestBuilder straight from resolved dependencies, passing them in the
  // constructor's parameter order.
  public static RemoteFileRequestBuilder newInstance(Converter converter, Log log,
      RequestHeaderBuilder requestHeaderBuilder, DvtConfigurable dvtConfigurable,
      FeatureManager featureManager, DvtMediaStoreHelper mediaStoreHelper,
      GsonFactory gsonFactory) {
    return new RemoteFileRequestBuilder(converter, log, requestHeaderBuilder, dvtConfigurable, featureManager, mediaStoreHelper, gsonFactory);
  }
}
