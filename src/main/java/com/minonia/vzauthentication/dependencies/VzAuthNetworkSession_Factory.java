/*
 * Dagger factory that builds a VzAuthNetworkSession from a network logger and a lenient Gson
 * converter factory. get resolves both providers and passes them to newInstance, which calls the
 * constructor.
 */
package com.minonia.vzauthentication.dependencies;

import com.minonia.android.network.utils.NetworkLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton scope is recorded here but not enforced by this class; get builds a new session on
 * every call, so single-instance behavior has to come from the component that wraps this factory.
 */
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings("nullness")
public final class VzAuthNetworkSession_Factory implements Factory<VzAuthNetworkSession> {
  private final Provider<NetworkLogger> networkLoggerProvider;

  private final Provider<GsonConverterFactory> lenientGsonConverterFactoryProvider;

  public VzAuthNetworkSession_Factory(
      Provider<NetworkLogger> networkLoggerProvider,
      Provider<GsonConverterFactory> lenientGsonConverterFactoryProvider) {
    this.networkLoggerProvider = networkLoggerProvider;
    this.lenientGsonConverterFactoryProvider = lenientGsonConverterFactoryProvider;
  }

  @Override
  public VzAuthNetworkSession get() {
    // Both providers are resolved on each call, in constructor-argument order.
    return newInstance(networkLoggerProvider.get(), lenientGsonConverterFactoryProvider.get());
  }

  public static VzAuthNetworkSession_Factory create(
      Provider<NetworkLogger> networkLoggerProvider,
      Provider<GsonConverterFactory> lenientGsonConverterFactoryProvider) {
    return new VzAuthNetworkSession_Factory(networkLoggerProvider, lenientGsonConverterFactoryProvider);
  }

  /**
   * Builds a session directly when the logger and converter factory are already available.
   */
  public static VzAuthNetworkSession newInstance(NetworkLogger networkLogger, GsonConverterFactory lenientGsonConverterFactory) {
    return new VzAuthNetworkSession(networkLogger, lenientGsonConverterFactory);
  }
}
