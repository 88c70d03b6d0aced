/*
 * Supplies an HttpApi to Dagger through CloudAppNetworkModule. On each get() the factory pulls a
 * NetworkManager from its provider and forwards it, with the module it holds, to the static
 * provideHttpApi$cloud_app_model_release. That method runs the module's method of the same name
 * and checks the result for null. create and the constructor only store the module and the
 * provider.
 */
package com.minonia.android.network.dagger;

import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi;
import com.minonia.android.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppNetworkModule_ProvideHttpApi$cloud_app_model_releaseFactory
        implements Factory<HttpApi> {
  /**
   * One module instance is kept for the factory's lifetime, so any state it holds is shared by
   * every HttpApi it returns.
   */
  private final CloudAppNetworkModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public CloudAppNetworkModule_ProvideHttpApi$cloud_app_model_releaseFactory(
      CloudAppNetworkModule module, Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public HttpApi get() {
    return provideHttpApi$cloud_app_model_release(module, networkManagerProvider.get());
  }

  public static CloudAppNetworkModule_ProvideHttpApi$cloud_app_model_releaseFactory create(
      CloudAppNetworkModule module, Provider<NetworkManager> networkManagerProvider) {
    return new CloudAppNetworkModule_ProvideHttpApi$cloud_app_model_releaseFactory(module, networkManagerProvider);
  }

  public static HttpApi provideHttpApi$cloud_app_model_release(CloudAppNetworkModule instance,
      NetworkManager networkManager) {
    // A null from the module becomes a NullPointerException here rather than a null HttpApi handed
    // to a consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpApi$cloud_app_model_release(networkManager));
  }
}
