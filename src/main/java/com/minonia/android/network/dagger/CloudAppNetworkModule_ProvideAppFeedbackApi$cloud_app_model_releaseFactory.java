/*
 * Supplies an AppFeedbackApi to Dagger by delegating to CloudAppNetworkModule. get() first obtains
 * a NetworkManager from its provider, then passes it with the stored module to the static
 * provideAppFeedbackApi$cloud_app_model_release. That static method calls the module method of the
 * same name and rejects a null result. create builds the factory from a module and a provider, and
 * callers can also use the static method directly.
 */
package com.minonia.android.network.dagger;

import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi;
import com.minonia.android.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so every get() calls the module method again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppNetworkModule_ProvideAppFeedbackApi$cloud_app_model_releaseFactory
        implements Factory<AppFeedbackApi> {
  private final CloudAppNetworkModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public CloudAppNetworkModule_ProvideAppFeedbackApi$cloud_app_model_releaseFactory(
      CloudAppNetworkModule module, Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public AppFeedbackApi get() {
    return provideAppFeedbackApi$cloud_app_model_release(module, networkManagerProvider.get());
  }

  public static CloudAppNetworkModule_ProvideAppFeedbackApi$cloud_app_model_releaseFactory create(
      CloudAppNetworkModule module, Provider<NetworkManager> networkManagerProvider) {
    return new CloudAppNetworkModule_ProvideAppFeedbackApi$cloud_app_model_releaseFactory(module, networkManagerProvider);
  }

  public static AppFeedbackApi provideAppFeedbackApi$cloud_app_model_release(
      CloudAppNetworkModule instance, NetworkManager networkManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // AppFeedbackApi never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAppFeedbackApi$cloud_app_model_release(networkManager));
  }
}
