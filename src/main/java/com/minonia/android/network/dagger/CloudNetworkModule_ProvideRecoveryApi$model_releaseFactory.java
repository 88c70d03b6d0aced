/*
 * Supplies a RecoveryApi to Dagger through CloudNetworkModule. Each get() fetches a NetworkManager
 * from its provider and passes it with the module to the static provideRecoveryApi$model_release.
 * That method calls the module method of the same name and checks its result for null. create and
 * the constructor only keep the module and the provider for later use.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.clientsync.recovery.RecoveryApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped, so get() delegates to the module again on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudNetworkModule_ProvideRecoveryApi$model_releaseFactory
        implements Factory<RecoveryApi> {
  private final CloudNetworkModule module;

  /**
   * The NetworkManager provider is consulted only in get(), so building this factory does not yet
   * need a NetworkManager.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  public CloudNetworkModule_ProvideRecoveryApi$model_releaseFactory(CloudNetworkModule module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public RecoveryApi get() {
    return provideRecoveryApi$model_release(module, networkManagerProvider.get());
  }

  public static CloudNetworkModule_ProvideRecoveryApi$model_releaseFactory create(
      CloudNetworkModule module, Provider<NetworkManager> networkManagerProvider) {
    return new CloudNetworkModule_ProvideRecoveryApi$model_releaseFactory(module, networkManagerProvider);
  }

  public static RecoveryApi provideRecoveryApi$model_release(CloudNetworkModule instance,
      NetworkManager networkManager) {
    // A null RecoveryApi from the module is turned into a NullPointerException before any consumer
    // receives it.
    return Preconditions.checkNotNullFromProvides(instance.provideRecoveryApi$model_release(networkManager));
  }
}
