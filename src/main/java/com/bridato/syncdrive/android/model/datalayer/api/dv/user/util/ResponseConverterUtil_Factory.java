/*
 * Dagger factory for ResponseConverterUtil: get obtains a NetworkManager from its provider and
 * constructs a new instance through newInstance.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.util;

import com.minonia.android.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * ScopeMetadata records Singleton, but get itself builds a new object each call. Single-instance
 * behaviour comes from the component that wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResponseConverterUtil_Factory implements Factory<ResponseConverterUtil> {
  private final Provider<NetworkManager> networkManagerProvider;

  public ResponseConverterUtil_Factory(Provider<NetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public ResponseConverterUtil get() {
    return newInstance(networkManagerProvider.get());
  }

  public static ResponseConverterUtil_Factory create(
      Provider<NetworkManager> networkManagerProvider) {
    // Only stores the provider; the NetworkManager is not resolved until get is called.
    return new ResponseConverterUtil_Factory(networkManagerProvider);
  }

  /** Proxies {@link ResponseConverterUtil#ResponseConverterUtil(NetworkManager)}. */
  public static ResponseConverterUtil newInstance(NetworkManager networkManager) {
    return new ResponseConverterUtil(networkManager);
  }
}
