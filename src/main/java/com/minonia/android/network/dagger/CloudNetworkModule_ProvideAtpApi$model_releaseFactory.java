/*
 * Supplies an AtpApi to Dagger by delegating to CloudNetworkModule. get() fetches a NetworkManager
 * from its provider and hands it, with the stored module, to the static
 * provideAtpApi$model_release. That method runs the module method of the same name and rejects a
 * null return. create builds the factory, and the static method also works without one.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.authentication.atpapi.api.AtpApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped here, so each get() produces a value from a fresh module call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudNetworkModule_ProvideAtpApi$model_releaseFactory
        implements Factory<AtpApi> {
  private final CloudNetworkModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public CloudNetworkModule_ProvideAtpApi$model_releaseFactory(CloudNetworkModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public AtpApi get() {
    return provideAtpApi$model_release(module, networkManagerProvider.get());
  }

  public static CloudNetworkModule_ProvideAtpApi$model_releaseFactory create(
      CloudNetworkModule module, Provider<NetworkManager> networkManagerProvider) {
    return new CloudNetworkModule_ProvideAtpApi$model_releaseFactory(module, networkManagerProvider);
  }

  public static AtpApi provideAtpApi$model_release(CloudNetworkModule instance,
      NetworkManager networkManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // consumers never see a null AtpApi.
    return Preconditions.checkNotNullFromProvides(instance.provideAtpApi$model_release(networkManager));
  }
}
