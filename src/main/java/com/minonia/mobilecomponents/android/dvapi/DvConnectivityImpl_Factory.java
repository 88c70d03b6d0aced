/*
 * Assembles DvConnectivityImpl from an ApiConfigManager, a NetworkManager and a
 * DvApiRequestInterceptor, the last being the type that DvApiRequestInterceptor_Factory produces.
 * The factory holds only providers, so nothing is resolved until get(). get() pulls each
 * dependency and passes them to newInstance() in constructor order, and each call builds a new
 * DvConnectivityImpl.
 */
package com.minonia.mobilecomponents.android.dvapi;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DvConnectivityImpl_Factory implements Factory<DvConnectivityImpl> {
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<DvApiRequestInterceptor> dvApiRequestInterceptorProvider;

  public DvConnectivityImpl_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<DvApiRequestInterceptor> dvApiRequestInterceptorProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.dvApiRequestInterceptorProvider = dvApiRequestInterceptorProvider;
  }

  @Override
  public DvConnectivityImpl get() {
    // Java evaluates arguments left to right, so the config manager is resolved first, then the
    // network manager, then the interceptor. If one provider throws, the later ones are never
    // asked.
    return newInstance(apiConfigManagerProvider.get(), networkManagerProvider.get(), dvApiRequestInterceptorProvider.get());
  }

  public static DvConnectivityImpl_Factory create(
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<DvApiRequestInterceptor> dvApiRequestInterceptorProvider) {
    return new DvConnectivityImpl_Factory(apiConfigManagerProvider, networkManagerProvider, dvApiRequestInterceptorProvider);
  }

  public static DvConnectivityImpl newInstance(ApiConfigManager apiConfigManager,
      NetworkManager networkManager, DvApiRequestInterceptor dvApiRequestInterceptor) {
    return new DvConnectivityImpl(apiConfigManager, networkManager, dvApiRequestInterceptor);
  }
}
