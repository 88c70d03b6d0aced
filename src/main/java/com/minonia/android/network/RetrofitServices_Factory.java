/*
 * Dagger factory for RetrofitServices: create() wraps a NetworkLogger provider, and get() resolves
 * that provider and hands the logger to newInstance, which calls the constructor directly.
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
public final class RetrofitServices_Factory implements Factory<RetrofitServices> {
  private final Provider<NetworkLogger> logProvider;

  public RetrofitServices_Factory(Provider<NetworkLogger> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public RetrofitServices get() {
    return newInstance(logProvider.get());
  }

  public static RetrofitServices_Factory create(Provider<NetworkLogger> logProvider) {
    return new RetrofitServices_Factory(logProvider);
  }

  /**
   * Skips the provider entirely, so a caller that already holds a logger can build the service
   * with it.
   */
  public static RetrofitServices newInstance(NetworkLogger network) {
    return new RetrofitServices(network);
  }
}
