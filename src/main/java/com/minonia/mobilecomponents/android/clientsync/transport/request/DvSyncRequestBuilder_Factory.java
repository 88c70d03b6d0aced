/*
 * A Dagger factory for DvSyncRequestBuilder, whose constructor takes a Log, a
 * ClientSyncConfigurable and a Converter. DvChangesCallBuilder_Factory and
 * DvFullSyncCallBuilder_Factory ask their providers for this builder type.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.request;

import com.minonia.android.util.Converter;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the binding as Singleton scoped. The factory itself still constructs a new
 * DvSyncRequestBuilder on every get, so keeping a single instance depends on whatever holds this
 * factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DvSyncRequestBuilder_Factory implements Factory<DvSyncRequestBuilder> {
  private final Provider<Log> logProvider;

  private final Provider<ClientSyncConfigurable> clientSyncConfigurableProvider;

  private final Provider<Converter> converterProvider;

  public DvSyncRequestBuilder_Factory(Provider<Log> logProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider,
      Provider<Converter> converterProvider) {
    this.logProvider = logProvider;
    this.clientSyncConfigurableProvider = clientSyncConfigurableProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public DvSyncRequestBuilder get() {
    // All three providers are resolved on each call. If any of them throws, no builder is created.
    return newInstance(logProvider.get(), clientSyncConfigurableProvider.get(), converterProvider.get());
  }

  public static DvSyncRequestBuilder_Factory create(Provider<Log> logProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider,
      Provider<Converter> converterProvider) {
    return new DvSyncRequestBuilder_Factory(logProvider, clientSyncConfigurableProvider, converterProvider);
  }

  public static DvSyncRequestBuilder newInstance(Log log,
      ClientSyncConfigurable clientSyncConfigurable, Converter converter) {
    return new DvSyncRequestBuilder(log, clientSyncConfigurable, converter);
  }
}
