/*
 * Dagger factory that supplies an SncConfigApi by passing a NetworkManager from its provider into
 * the module's provider method. The empty scope metadata marks the binding as unscoped, so each
 * injection goes through get() and makes a fresh module call.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.snc.network.SncConfigApi;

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
    "rawtypes"
})
public final class CloudNetworkModule_ProvideSncConfigApi$model_releaseFactory implements Factory<SncConfigApi> {
  private final CloudNetworkModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public CloudNetworkModule_ProvideSncConfigApi$model_releaseFactory(CloudNetworkModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public SncConfigApi get() {
    // The NetworkManager is fetched on every get(), then handed to the static helper below.
    return provideSncConfigApi$model_release(module, networkManagerProvider.get());
  }

  public static CloudNetworkModule_ProvideSncConfigApi$model_releaseFactory create(
      CloudNetworkModule module, Provider<NetworkManager> networkManagerProvider) {
    return new CloudNetworkModule_ProvideSncConfigApi$model_releaseFactory(module, networkManagerProvider);
  }

  public static SncConfigApi provideSncConfigApi$model_release(CloudNetworkModule instance,
      NetworkManager networkManager) {
    // The module's result is returned as is, with no not-null check, so whatever the module
    // returns, including null, reaches the caller.
    return instance.provideSncConfigApi$model_release(networkManager);
  }
}
