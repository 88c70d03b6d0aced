/*
 * Supplies an OsgApi to Dagger through CloudNetworkModule. get() resolves a NetworkManager from
 * its provider and passes it with the stored module to the static provideOSGApi$model_release.
 * That method calls the module method of the same name and guards against a null result. create
 * builds the factory, and the static method can be used directly with an existing module and
 * manager.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.messageminder.osgapi.OsgApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded; a new module call happens on each get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudNetworkModule_ProvideOSGApi$model_releaseFactory
        implements Factory<OsgApi> {
  private final CloudNetworkModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public CloudNetworkModule_ProvideOSGApi$model_releaseFactory(CloudNetworkModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public OsgApi get() {
    return provideOSGApi$model_release(module, networkManagerProvider.get());
  }

  public static CloudNetworkModule_ProvideOSGApi$model_releaseFactory create(
      CloudNetworkModule module, Provider<NetworkManager> networkManagerProvider) {
    return new CloudNetworkModule_ProvideOSGApi$model_releaseFactory(module, networkManagerProvider);
  }

  public static OsgApi provideOSGApi$model_release(CloudNetworkModule instance,
      NetworkManager networkManager) {
    // If the module method returns null, a NullPointerException is thrown here, so every OsgApi
    // handed out is non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideOSGApi$model_release(networkManager));
  }
}
