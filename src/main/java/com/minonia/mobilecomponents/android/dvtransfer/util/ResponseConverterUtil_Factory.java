/*
 * Dagger factory for the singleton ResponseConverterUtil. It holds a provider for NetworkManager
 * and, on each get(), pulls a manager from it and passes it to the constructor through
 * newInstance. The scope annotation tells the component to cache the result, so this class makes a
 * fresh object on every call.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import com.minonia.android.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ResponseConverterUtil_Factory implements Factory<ResponseConverterUtil> {
  private final Provider<NetworkManager> networkManagerProvider;

  public ResponseConverterUtil_Factory(Provider<NetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public ResponseConverterUtil get() {
    // Resolves the provider at call time, so whatever binding the component has for NetworkManager
    // at that moment is what the util wraps.
    return newInstance(networkManagerProvider.get());
  }

  public static ResponseConverterUtil_Factory create(Provider<NetworkManager> networkManagerProvider) {
    return new ResponseConverterUtil_Factory(networkManagerProvider);
  }

  /**
   * Static path used when the component already holds a NetworkManager instance instead of a
   * provider.
   */
  public static ResponseConverterUtil newInstance(NetworkManager networkManager) {
    return new ResponseConverterUtil(networkManager);
  }
}
