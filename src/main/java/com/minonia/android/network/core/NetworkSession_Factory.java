/*
 * Dagger-generated provider that builds a NetworkSession from the NetworkLogger supplied by its
 * own provider.
 */
package com.minonia.android.network.core;

import com.minonia.android.network.utils.NetworkLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkSession_Factory implements Factory<NetworkSession> {
  private final Provider<NetworkLogger> logProvider;

  public NetworkSession_Factory(Provider<NetworkLogger> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public NetworkSession get() {
    // Each call makes a new instance; Dagger applies the Singleton scope recorded in the metadata
    // around this factory, not here.
    return newInstance(logProvider.get());
  }

  public static NetworkSession_Factory create(Provider<NetworkLogger> logProvider) {
    return new NetworkSession_Factory(logProvider);
  }

  public static NetworkSession newInstance(NetworkLogger log) {
    return new NetworkSession(log);
  }
}
