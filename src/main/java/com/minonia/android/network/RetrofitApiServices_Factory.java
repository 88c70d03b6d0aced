/*
 * Builds RetrofitApiServices for Dagger: get() pulls a NetworkLogger from the held provider and
 * passes it to the constructor, so each call yields a new instance with no caching in this
 * factory.
 */
package com.minonia.android.network;

import com.minonia.android.network.utils.NetworkLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings("all")
public final class RetrofitApiServices_Factory implements Factory<RetrofitApiServices> {
  private final Provider<NetworkLogger> logProvider;

  public RetrofitApiServices_Factory(Provider<NetworkLogger> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public RetrofitApiServices get() {
    // The logger is resolved on every call rather than when the factory is created, so the
    // provider decides whether loggers are shared.
    return newInstance(logProvider.get());
  }

  public static RetrofitApiServices_Factory create(Provider<NetworkLogger> logProvider) {
    return new RetrofitApiServices_Factory(logProvider);
  }

  public static RetrofitApiServices newInstance(NetworkLogger log) {
    return new RetrofitApiServices(log);
  }
}
