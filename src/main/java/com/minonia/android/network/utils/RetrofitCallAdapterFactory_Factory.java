/*
 * Factory that supplies RetrofitCallAdapterFactory instances to Dagger, pulling the logger from
 * its provider on each get. The static create and newInstance methods build the factory or the
 * object directly. get does no caching, so each call makes a new instance.
 */
package com.minonia.android.network.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RetrofitCallAdapterFactory_Factory implements Factory<RetrofitCallAdapterFactory> {
  private final Provider<NetworkLogger> logProvider;

  public RetrofitCallAdapterFactory_Factory(Provider<NetworkLogger> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public RetrofitCallAdapterFactory get() {
    return newInstance(logProvider.get());
  }

  public static RetrofitCallAdapterFactory_Factory create(Provider<NetworkLogger> logProvider) {
    return new RetrofitCallAdapterFactory_Factory(logProvider);
  }

  public static RetrofitCallAdapterFactory newInstance(NetworkLogger log) {
    return new RetrofitCallAdapterFactory(log);
  }
}
