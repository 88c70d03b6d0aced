/*
 * Supplies a TrashCanApi to Dagger through CloudAppNetworkModule. Each get() takes a
 * NetworkManager from its provider and passes it, with the stored module, to the static
 * provideTrashCanApi$cloud_app_model_release. That method calls the module method of the same name
 * and checks its result for null. create only pairs a module with a provider.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.trashCan.TrashCanApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so the module method runs again on every get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppNetworkModule_ProvideTrashCanApi$cloud_app_model_releaseFactory
        implements Factory<TrashCanApi> {
  private final CloudAppNetworkModule module;

  /**
   * The NetworkManager provider is asked only inside get(), not when the factory is built, so
   * building the factory needs no NetworkManager yet.
   */
  private final Provider<NetworkManager> networkManagerProvider;

  public CloudAppNetworkModule_ProvideTrashCanApi$cloud_app_model_releaseFactory(
      CloudAppNetworkModule module, Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public TrashCanApi get() {
    return provideTrashCanApi$cloud_app_model_release(module, networkManagerProvider.get());
  }

  public static CloudAppNetworkModule_ProvideTrashCanApi$cloud_app_model_releaseFactory create(
      CloudAppNetworkModule module, Provider<NetworkManager> networkManagerProvider) {
    return new CloudAppNetworkModule_ProvideTrashCanApi$cloud_app_model_releaseFactory(module, networkManagerProvider);
  }

  public static TrashCanApi provideTrashCanApi$cloud_app_model_release(
      CloudAppNetworkModule instance, NetworkManager networkManager) {
    // A null TrashCanApi from the module makes checkNotNullFromProvides throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTrashCanApi$cloud_app_model_release(networkManager));
  }
}
