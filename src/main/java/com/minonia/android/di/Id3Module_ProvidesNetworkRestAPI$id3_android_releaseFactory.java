/*
 * Builds the Id3RestApi binding from a NetworkManager. Each get() takes the manager from its
 * provider and asks Id3Module's providesNetworkRestAPI method to produce the API, and a null
 * result is rejected with NullPointerException. The NetworkManager is fetched first, so it must be
 * resolvable before the module is reached.
 */
package com.minonia.android.di;

import com.minonia.android.Id3RestApi;
import com.minonia.android.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Only the Singleton scope is recorded, and with no qualifier the binding is found by the
 * Id3RestApi type alone.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Id3Module_ProvidesNetworkRestAPI$id3_android_releaseFactory implements Factory<Id3RestApi> {
  private final Id3Module module;

  // Source of the NetworkManager passed to the module on each get().
  private final Provider<NetworkManager> networkManagerProvider;

  public Id3Module_ProvidesNetworkRestAPI$id3_android_releaseFactory(Id3Module module,
      Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public Id3RestApi get() {
    return providesNetworkRestAPI$id3_android_release(module, networkManagerProvider.get());
  }

  public static Id3Module_ProvidesNetworkRestAPI$id3_android_releaseFactory create(Id3Module module,
      Provider<NetworkManager> networkManagerProvider) {
    return new Id3Module_ProvidesNetworkRestAPI$id3_android_releaseFactory(module, networkManagerProvider);
  }

  public static Id3RestApi providesNetworkRestAPI$id3_android_release(Id3Module instance,
      NetworkManager networkManager) {
    return Preconditions.checkNotNullFromProvides(instance.providesNetworkRestAPI$id3_android_release(networkManager));
  }
}
