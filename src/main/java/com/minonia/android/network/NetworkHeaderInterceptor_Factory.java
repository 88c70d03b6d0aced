/*
 * Dagger factory that makes a NetworkHeaderInterceptor from the Client its provider holds. The
 * Singleton scope is recorded only as metadata: get itself caches nothing and builds a new
 * interceptor on every call. Any single-instance reuse is left to the component that wraps this
 * factory.
 */
package com.minonia.android.network;

import com.bridato.syncdrive.android.model.configuration.Client;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkHeaderInterceptor_Factory implements Factory<NetworkHeaderInterceptor> {
  private final Provider<Client> clientProvider;

  public NetworkHeaderInterceptor_Factory(Provider<Client> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public NetworkHeaderInterceptor get() {
    return newInstance(clientProvider.get());
  }

  public static NetworkHeaderInterceptor_Factory create(Provider<Client> clientProvider) {
    return new NetworkHeaderInterceptor_Factory(clientProvider);
  }

  public static NetworkHeaderInterceptor newInstance(Client client) {
    return new NetworkHeaderInterceptor(client);
  }
}
