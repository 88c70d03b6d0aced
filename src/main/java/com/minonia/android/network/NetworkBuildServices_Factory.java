/*
 * Dagger factory that builds a NetworkBuildServices from the logger its provider supplies. get
 * caches nothing, so each call makes a new registry with its own empty map. newInstance lets
 * callers pass a logger directly.
 */
package com.minonia.android.network;

import com.minonia.android.network.utils.NetworkLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkBuildServices_Factory implements Factory<NetworkBuildServices> {
  private final Provider<NetworkLogger> logProvider;

  public NetworkBuildServices_Factory(Provider<NetworkLogger> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public NetworkBuildServices get() {
    return newInstance(logProvider.get());
  }

  public static NetworkBuildServices_Factory create(Provider<NetworkLogger> logProvider) {
    return new NetworkBuildServices_Factory(logProvider);
  }

  public static NetworkBuildServices newInstance(NetworkLogger log) {
    return new NetworkBuildServices(log);
  }
}
