/*
 * Builds Id3AuthRestService instances for Dagger from a NetworkManager provider. get() pulls a
 * NetworkManager and passes it to the static newInstance, which simply calls the constructor.
 * create only wraps the provider and does not pull from it.
 */
package com.minonia.android;

import com.minonia.android.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Id3AuthRestService_Factory implements Factory<Id3AuthRestService> {
  private final Provider<NetworkManager> networkManagerProvider;

  public Id3AuthRestService_Factory(Provider<NetworkManager> networkManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public Id3AuthRestService get() {
    // Nothing is cached here. Every call yields a new service built from whatever the provider
    // returns at that moment.
    return newInstance(networkManagerProvider.get());
  }

  public static Id3AuthRestService_Factory create(Provider<NetworkManager> networkManagerProvider) {
    return new Id3AuthRestService_Factory(networkManagerProvider);
  }

  public static Id3AuthRestService newInstance(NetworkManager networkManager) {
    return new Id3AuthRestService(networkManager);
  }
}
