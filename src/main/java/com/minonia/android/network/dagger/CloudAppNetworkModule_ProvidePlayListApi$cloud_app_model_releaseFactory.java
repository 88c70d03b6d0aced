/*
 * Supplies a PlayListApi to Dagger by calling CloudAppNetworkModule with a NetworkManager. get()
 * resolves the NetworkManager provider each time, then delegates to the static
 * providePlayListApi$cloud_app_model_release. That method invokes the module method of the same
 * name and passes its result through a null check. create builds the factory, and the static
 * method can be called on its own with a ready module and manager.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv_ext.PlayListApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * With no scope recorded, a new call to the module happens on every get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppNetworkModule_ProvidePlayListApi$cloud_app_model_releaseFactory
        implements Factory<PlayListApi> {
  private final CloudAppNetworkModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public CloudAppNetworkModule_ProvidePlayListApi$cloud_app_model_releaseFactory(
      CloudAppNetworkModule module, Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public PlayListApi get() {
    return providePlayListApi$cloud_app_model_release(module, networkManagerProvider.get());
  }

  public static CloudAppNetworkModule_ProvidePlayListApi$cloud_app_model_releaseFactory create(
      CloudAppNetworkModule module, Provider<NetworkManager> networkManagerProvider) {
    return new CloudAppNetworkModule_ProvidePlayListApi$cloud_app_model_releaseFactory(module, networkManagerProvider);
  }

  public static PlayListApi providePlayListApi$cloud_app_model_release(
      CloudAppNetworkModule instance, NetworkManager networkManager) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException,
    // so callers can treat the result as non-null.
    return Preconditions.checkNotNullFromProvides(instance.providePlayListApi$cloud_app_model_release(networkManager));
  }
}
