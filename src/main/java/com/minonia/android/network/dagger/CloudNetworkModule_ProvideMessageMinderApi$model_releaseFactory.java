/*
 * Supplies a MessageMinderApi to Dagger using CloudNetworkModule. On each get() the factory
 * resolves a NetworkManager and calls the static provideMessageMinderApi$model_release with it and
 * the module. That static method runs the module method of the same name and checks the result for
 * null. create and the constructor simply keep the module and provider for later get() calls.
 */
package com.minonia.android.network.dagger;

import com.minonia.android.network.NetworkManager;
import com.minonia.mobilecomponents.android.messageminder.MessageMinderApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so get() calls the module every time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudNetworkModule_ProvideMessageMinderApi$model_releaseFactory
        implements Factory<MessageMinderApi> {
  /**
   * The same module instance serves every get(), so any state it keeps is shared across all
   * results.
   */
  private final CloudNetworkModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public CloudNetworkModule_ProvideMessageMinderApi$model_releaseFactory(
      CloudNetworkModule module, Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public MessageMinderApi get() {
    return provideMessageMinderApi$model_release(module, networkManagerProvider.get());
  }

  public static CloudNetworkModule_ProvideMessageMinderApi$model_releaseFactory create(
      CloudNetworkModule module, Provider<NetworkManager> networkManagerProvider) {
    return new CloudNetworkModule_ProvideMessageMinderApi$model_releaseFactory(module, networkManagerProvider);
  }

  public static MessageMinderApi provideMessageMinderApi$model_release(CloudNetworkModule instance,
      NetworkManager networkManager) {
    // A null from the module ends in a NullPointerException instead of a null MessageMinderApi.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageMinderApi$model_release(networkManager));
  }
}
