/*
 * Dagger factory that supplies a SilentSignOnApi by calling the module's provider method with a
 * NetworkManager taken from its provider. The component calls get(), or the static create and
 * provide helpers, and the module's result must not be null. The scope metadata marks the binding
 * as a singleton, but this factory does not cache: each get() calls the module again.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.authentication.ssoapi.api.SilentSignOnApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudNetworkModule_ProvideSilentSignOnApi$model_releaseFactory implements Factory<SilentSignOnApi> {
  private final CloudNetworkModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public CloudNetworkModule_ProvideSilentSignOnApi$model_releaseFactory(CloudNetworkModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public SilentSignOnApi get() {
    // The NetworkManager is resolved on every call, so each get() makes a new module call with
    // whatever that provider returns.
    return provideSilentSignOnApi$model_release(module, networkManagerProvider.get());
  }

  public static CloudNetworkModule_ProvideSilentSignOnApi$model_releaseFactory create(
      CloudNetworkModule module, Provider<NetworkManager> networkManagerProvider) {
    return new CloudNetworkModule_ProvideSilentSignOnApi$model_releaseFactory(module, networkManagerProvider);
  }

  public static SilentSignOnApi provideSilentSignOnApi$model_release(CloudNetworkModule instance,
      NetworkManager networkManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null SilentSignOnApi.
    return Preconditions.checkNotNullFromProvides(instance.provideSilentSignOnApi$model_release(networkManager));
  }
}
