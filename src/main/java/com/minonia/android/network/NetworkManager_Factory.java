/*
 * Supplies NetworkManager instances for dependency injection, taking each of the five constructor
 * arguments from its own Provider every time get is called.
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
@ScopeMetadata("javax.inject.Singleton")
public final class NetworkManager_Factory implements Factory<NetworkManager> {
  /**
   * One Provider per constructor argument, kept in constructor order.
   */
  private final Provider<NetworkLogger> logProvider;

  private final Provider<NetworkBuildServices> networkBuildServicesProvider;

  private final Provider<OkHttpClientServices> okHttpClientServicesProvider;

  private final Provider<RetrofitServices> retrofitServicesProvider;

  private final Provider<RetrofitApiServices> retrofitApiServicesProvider;

  public NetworkManager_Factory(Provider<NetworkLogger> logProvider,
      Provider<NetworkBuildServices> networkBuildServicesProvider,
      Provider<OkHttpClientServices> okHttpClientServicesProvider,
      Provider<RetrofitServices> retrofitServicesProvider,
      Provider<RetrofitApiServices> retrofitApiServicesProvider) {
    this.logProvider = logProvider;
    this.networkBuildServicesProvider = networkBuildServicesProvider;
    this.okHttpClientServicesProvider = okHttpClientServicesProvider;
    this.retrofitServicesProvider = retrofitServicesProvider;
    this.retrofitApiServicesProvider = retrofitApiServicesProvider;
  }

  /**
   * Creates a new NetworkManager on every call; this class caches no instance, although
   * ScopeMetadata records the Singleton scope.
   */
  @Override
  public NetworkManager get() {
    return newInstance(logProvider.get(), networkBuildServicesProvider.get(), okHttpClientServicesProvider.get(), retrofitServicesProvider.get(), retrofitApiServicesProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same five providers in the same order.
   */
  public static NetworkManager_Factory create(Provider<NetworkLogger> logProvider,
      Provider<NetworkBuildServices> networkBuildServicesProvider,
      Provider<OkHttpClientServices> okHttpClientServicesProvider,
      Provider<RetrofitServices> retrofitServicesProvider,
      Provider<RetrofitApiServices> retrofitApiServicesProvider) {
    return new NetworkManager_Factory(logProvider, networkBuildServicesProvider, okHttpClientServicesProvider, retrofitServicesProvider, retrofitApiServicesProvider);
  }

  /**
   * The four service arguments arrive as Object and are cast to the constructor's parameter types;
   * passing an object of another type fails with ClassCastException.
   */
  public static NetworkManager newInstance(NetworkLogger log,
      Object networkBuildServices, Object okHttpClientServices,
      Object retrofitServices, Object retrofitApiServices) {
    return new NetworkManager(log, (NetworkBuildServices) networkBuildServices, (OkHttpClientServices) okHttpClientServices, (RetrofitServices) retrofitServices, (RetrofitApiServices) retrofitApiServices);
  }
}
