/*
 * Supplies OkHttpClientServices for injection, building a new instance from the provided logger on
 * each get call.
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
public final class OkHttpClientServices_Factory implements Factory<OkHttpClientServices> {
  private final Provider<NetworkLogger> logProvider;

  public OkHttpClientServices_Factory(Provider<NetworkLogger> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public OkHttpClientServices get() {
    return newInstance(logProvider.get());
  }

  public static OkHttpClientServices_Factory create(Provider<NetworkLogger> logProvider) {
    return new OkHttpClientServices_Factory(logProvider);
  }

  /**
   * Static construction path shared by get; it adds nothing beyond calling the constructor.
   */
  public static OkHttpClientServices newInstance(NetworkLogger networkLogger) {
    return new OkHttpClientServices(networkLogger);
  }
}
