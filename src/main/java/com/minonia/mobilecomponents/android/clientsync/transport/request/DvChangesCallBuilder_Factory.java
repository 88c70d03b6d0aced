/*
 * A Dagger factory for DvChangesCallBuilder, which needs a Log and a DvSyncRequestBuilder. get
 * resolves both from the stored providers, while the static newInstance takes ready instances.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.request;

import com.minonia.android.util.Log;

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
public final class DvChangesCallBuilder_Factory implements Factory<DvChangesCallBuilder> {
  private final Provider<Log> logProvider;

  private final Provider<DvSyncRequestBuilder> dvSyncRequestBuilderProvider;

  public DvChangesCallBuilder_Factory(Provider<Log> logProvider,
      Provider<DvSyncRequestBuilder> dvSyncRequestBuilderProvider) {
    this.logProvider = logProvider;
    this.dvSyncRequestBuilderProvider = dvSyncRequestBuilderProvider;
  }

  @Override
  public DvChangesCallBuilder get() {
    // Providers are read in constructor argument order and each call yields a new builder. Whether
    // the DvSyncRequestBuilder is shared between calls depends only on how its provider was set
    // up.
    return newInstance(logProvider.get(), dvSyncRequestBuilderProvider.get());
  }

  public static DvChangesCallBuilder_Factory create(Provider<Log> logProvider,
      Provider<DvSyncRequestBuilder> dvSyncRequestBuilderProvider) {
    return new DvChangesCallBuilder_Factory(logProvider, dvSyncRequestBuilderProvider);
  }

  public static DvChangesCallBuilder newInstance(Log log, DvSyncRequestBuilder dvSyncRequestBuilder) {
    return new DvChangesCallBuilder(log, dvSyncRequestBuilder);
  }
}
