/*
 * Supplies a PaiService to Dagger by delegating to CloudNetworkModule. get() takes a
 * NetworkManager from its provider and calls the static providePaiServiceApi$model_release with it
 * and the stored module. That method runs the module method of the same name and rejects null.
 * create only stores the module and provider for later get() calls.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.pai.PaiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded here, but get() still calls the module each time; reuse of one
 * PaiService depends on the component caching this factory's output.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudNetworkModule_ProvidePaiServiceApi$model_releaseFactory
        implements Factory<PaiService> {
  private final CloudNetworkModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public CloudNetworkModule_ProvidePaiServiceApi$model_releaseFactory(CloudNetworkModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public PaiService get() {
    return providePaiServiceApi$model_release(module, networkManagerProvider.get());
  }

  public static CloudNetworkModule_ProvidePaiServiceApi$model_releaseFactory create(
      CloudNetworkModule module, Provider<NetworkManager> networkManagerProvider) {
    return new CloudNetworkModule_ProvidePaiServiceApi$model_releaseFactory(module, networkManagerProvider);
  }

  public static PaiService providePaiServiceApi$model_release(CloudNetworkModule instance,
      NetworkManager networkManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null PaiService is never injected.
    return Preconditions.checkNotNullFromProvides(instance.providePaiServiceApi$model_release(networkManager));
  }
}
